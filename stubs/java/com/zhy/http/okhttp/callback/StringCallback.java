package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * Stand-in for the okhttp-utils string callback: the response body as text (the charset of its
 * content type, UTF-8 when none is given).
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
