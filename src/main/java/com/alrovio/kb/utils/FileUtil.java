package com.alrovio.kb.utils;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File helpers: a Base64 payload (a voice note from the server) written out to a playable file,
 * and the image addresses of an HTML page.
 */
public class FileUtil {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC = Pattern.compile(
            "\\bsrc\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    /**
     * Decodes the Base64 text into a file under the app's cache directory ("voice/") and returns
     * its path. The file is named after the MD5 of the text, so the same note is written once and
     * reused. Text that is not Base64 throws IllegalArgumentException.
     */
    public static String Base64toFile(String base64, Context context) throws IOException {
        if (base64 == null || base64.length() == 0) {
            throw new IOException("no data");
        }
        File dir = new File(context.getCacheDir(), "voice");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, KB.md5Hex(base64));
        if (file.isFile() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(file);
        boolean written = false;
        try {
            out.write(bytes);
            written = true;
        } finally {
            try {
                out.close();
            } finally {
                if (!written) {
                    file.delete();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * The src of every img tag in the HTML, in page order; an empty array when there is none or
     * the HTML is null.
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher tag = IMG_TAG.matcher(html);
            while (tag.find()) {
                Matcher src = SRC.matcher(tag.group());
                if (src.find()) {
                    String url = src.group(1) != null ? src.group(1)
                            : src.group(2) != null ? src.group(2) : src.group(3);
                    if (url.trim().length() > 0) {
                        urls.add(url.trim());
                    }
                }
            }
        }
        return urls.toArray(new String[0]);
    }
}
