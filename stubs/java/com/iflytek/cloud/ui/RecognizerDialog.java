package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the speech SDK's recognition dialog. This build has no speech engine: the init
 * listener is told that initialisation failed, and show() opens nothing and reports
 * ERROR_NO_ENGINE to the listener. Both callbacks arrive on the main thread.
 */
public class RecognizerDialog {
    public static final int ERROR_NO_ENGINE = 21001;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        if (initListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ERROR_NO_ENGINE);
                }
            });
        }
    }

    /** Sets a recognition parameter (a null value removes it). */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    public void show() {
        final RecognizerDialogListener listener = mListener;
        if (listener == null) {
            return;
        }
        final String language = mParams.get("language");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError(ERROR_NO_ENGINE, "no speech engine"
                        + (language == null ? "" : " for " + language)));
            }
        });
    }
}
