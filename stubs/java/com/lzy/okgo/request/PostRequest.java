/*
 * Stand-in for OkGo 3.x's PostRequest, written from the app's calls: the params go in the body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        return builder.url(url).post(generateRequestBody()).build();
    }
}
