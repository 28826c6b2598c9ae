package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Stand-in for the okhttp-utils form POST builder: the params go as an url-encoded form body,
 * in the order they were first added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * Adds a form field. A later value for the same key replaces the earlier one; a null value
     * is sent as an empty field.
     */
    public PostFormBuilder addParams(String key, String val) {
        if (key != null) {
            params.put(key, val == null ? "" : val);
        }
        return this;
    }

    @Override
    public RequestCall build() {
        final Map<String, String> form = new LinkedHashMap<>(params);
        return new RequestCall(url, headers, id) {
            @Override
            protected Request.Builder method(Request.Builder builder) {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> entry : form.entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
                return builder.post(body.build());
            }
        };
    }
}
