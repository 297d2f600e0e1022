/*
 * Stand-in for OkGo 3.x's Response (com.lzy.okgo.model.Response), written from the app's calls:
 * the converted body plus the raw okhttp3 call and response (the raw response is null when the
 * request never got an answer).
 */
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final Call rawCall;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, Call rawCall, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawCall = rawCall;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, Call rawCall, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawCall, rawResponse);
    }

    public static <T> Response<T> error(Call rawCall, okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(null, exception, rawCall, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
