package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the okhttp-utils builder base: the url and headers every request kind shares.
 * Each setter returns the builder itself so calls can be chained in any order.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final List<String[]> headers = new ArrayList<>();
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    /**
     * Adds a request header. A null value adds nothing (a header cannot carry null).
     */
    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.add(new String[]{key, value});
        }
        return (T) this;
    }

    public abstract RequestCall build();
}
