package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the okhttp-utils string POST builder: the content is the whole body, sent as
 * plain UTF-8 text.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.get("text/plain;charset=utf-8");

    private String content;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        final String body = content == null ? "" : content;
        return new RequestCall(url, headers, id) {
            @Override
            protected Request.Builder method(Request.Builder builder) {
                return builder.post(RequestBody.create(MEDIA_TYPE_PLAIN, body));
            }
        };
    }
}
