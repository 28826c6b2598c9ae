package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the okhttp-utils download callback: the response body is written to
 * destFileDir/destFileName (the folder is made when missing), inProgress reports the share
 * written so far, and onResponse gets the finished file. A failed download leaves no file.
 */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        ResponseBody body = response.body();
        final long total = body.contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        boolean done = false;
        try {
            byte[] buf = new byte[8192];
            long sum = 0;
            int lastPercent = -1;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                final float progress = total > 0 ? sum * 1.0f / total : 0f;
                // one report for each whole percent (each chunk when the length is unknown)
                int percent = (int) (progress * 100);
                if (total > 0 && percent == lastPercent) {
                    continue;
                }
                lastPercent = percent;
                OkHttpUtils.getInstance().runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total, id);
                    }
                });
            }
            out.flush();
            done = true;
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            in.close();
            if (!done) {
                file.delete();
            }
        }
        return file;
    }
}
