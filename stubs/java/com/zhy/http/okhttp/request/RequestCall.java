package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the okhttp-utils request call: execute sends the request on okhttp3's own threads,
 * lets the callback read the response there, and delivers onResponse or onError on the main thread.
 */
public abstract class RequestCall {
    private final String url;
    private final List<String[]> headers;
    private final int id;

    protected RequestCall(String url, List<String[]> headers, int id) {
        this.url = url;
        this.headers = headers;
        this.id = id;
    }

    /** Sets the method and body on the request being built. */
    protected abstract Request.Builder method(Request.Builder builder);

    private Request buildRequest() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null");
        }
        Request.Builder builder = new Request.Builder().url(url);
        for (String[] header : headers) {
            builder.addHeader(header[0], header[1]);
        }
        return method(builder).build();
    }

    /**
     * Sends the request. A request that cannot be built (no url, a malformed one) and a failed or
     * non-2xx response end in onError; otherwise the callback's parsed result goes to onResponse.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Request request;
        try {
            request = buildRequest();
        } catch (final Exception e) {
            utils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, id);
                }
            });
            return;
        }
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(utils, callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        sendError(utils, callback, c, new IOException("Canceled!"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(utils, callback, c,
                                new IOException("request failed, response code is: " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(utils, callback, c, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void sendError(OkHttpUtils utils, final Callback<T> callback, final Call c,
                               final Exception e) {
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(c, e, id);
            }
        });
    }
}
