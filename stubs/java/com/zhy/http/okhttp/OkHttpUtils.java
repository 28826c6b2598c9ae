package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the okhttp-utils entry point: hands each request on to okhttp3 and delivers the
 * callbacks on the main thread. initClient chooses the client (a plain OkHttpClient by default).
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mMainHandler;

    private OkHttpUtils(OkHttpClient client) {
        mOkHttpClient = client != null ? client : new OkHttpClient();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Replaces the shared instance with one that sends through the given client. Requests already
     * sent keep the client they started with.
     */
    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            sInstance = new OkHttpUtils(client);
        }
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(null);
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Posts the task to the main thread; callbacks always arrive there, after execute returns.
     */
    public void runOnMain(Runnable task) {
        mMainHandler.post(task);
    }

    /** A form POST (application/x-www-form-urlencoded). */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** A GET to the url as given. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A POST whose body is one string. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
