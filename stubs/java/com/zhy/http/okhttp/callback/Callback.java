package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for the okhttp-utils callback base. parseNetworkResponse runs on okhttp3's thread and
 * turns the response into T; onResponse, onError and inProgress run on the main thread. id is
 * the request's id (0 unless a builder set one).
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * Progress of a download, from 0 to 1 of total bytes (total is -1 when unknown). Only
     * callbacks that read the body in parts report it.
     */
    public void inProgress(float progress, long total, int id) {
    }
}
