/*
 * Stand-in for OkGo 3.x's GetRequest, written from the app's calls: the params go in the query.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        return builder.url(urlWithParams()).get().build();
    }
}
