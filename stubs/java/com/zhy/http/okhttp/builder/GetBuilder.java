package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * Stand-in for the okhttp-utils GET builder: a GET to the url as given (its query included).
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(url, headers, id) {
            @Override
            protected Request.Builder method(Request.Builder builder) {
                return builder.get();
            }
        };
    }
}
