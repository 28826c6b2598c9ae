package com.alrovio.kb.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 text of pictures and files for upload as a form field (no line breaks, standard
 * alphabet).
 */
public class Base64Util {

    /**
     * The bitmap compressed to JPEG (quality 80) and encoded; a null bitmap gives "".
     */
    public static String BitmaptoBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The whole content of the file at this path, encoded. A null or empty path or a missing
     * file throws, so the caller can leave the field out.
     */
    public static String FiletoBase64(String path) throws IOException {
        if (path == null || path.length() == 0) {
            throw new IOException("no file");
        }
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("not a file: " + path);
        }
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }
}
