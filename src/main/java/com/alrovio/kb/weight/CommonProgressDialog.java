package com.alrovio.kb.weight;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Locale;

/**
 * Progress dialog of the app update download. The callers feed it the file length in bytes as
 * max and the bytes read so far as progress (from the download thread; ProgressDialog hands the
 * redraw to the UI thread), so the numbers under the bar are shown in megabytes, e.g.
 * "1.25M/8.40M", next to the percentage.
 */
public class CommonProgressDialog extends ProgressDialog {

    private static final float MB = 1024f * 1024f;

    private volatile int mMaxBytes;
    private volatile int mDoneBytes;

    public CommonProgressDialog(Context context) {
        super(context);
        updateNumbers();
    }

    @Override
    public void setMax(int max) {
        mMaxBytes = max;
        super.setMax(max);
        updateNumbers();
    }

    @Override
    public void setProgress(int value) {
        mDoneBytes = value;
        super.setProgress(value);
        updateNumbers();
    }

    private void updateNumbers() {
        // ProgressDialog formats this text with the raw numbers; it holds no format characters,
        // so it is shown as it is.
        setProgressNumberFormat(String.format(Locale.US, "%.2fM/%.2fM", mDoneBytes / MB, mMaxBytes / MB));
    }
}
