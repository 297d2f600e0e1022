/*
 * Stand-in for OkGo 3.x's request base (com.lzy.okgo.request.base.Request), written from the
 * app's calls. Every builder method returns the concrete request type R. The request runs on the
 * real okhttp3 client: HTTP 404 or >= 500 and network failures go to onError, every other status
 * goes to onSuccess with the body as text; then onFinish. A cancelled request reports nothing.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected HttpHeaders headers = new HttpHeaders();
    /** Text params in the order they were added; a key can hold several values. */
    protected LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();

    /**
     * Unlike OkGo, the constructor adds none of the common headers or common params set on OkGo,
     * so only what is set on this request is sent.
     */
    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    /** A null key or value is dropped; isReplace (default true) replaces earlier values of the key. */
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = urlParams.get(key);
            if (values == null) {
                values = new ArrayList<>();
                urlParams.put(key, values);
            }
            if (isReplace == null || isReplace.length == 0 || isReplace[0]) {
                values.clear();
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** The okhttp3 request for this call, carrying the tag. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /**
     * Unlike OkGo, the callback gets no onStart before the call, and there is no cache mode and no
     * retry on network failure, so exactly one attempt is made.
     */
    public void execute(final Callback<T> callback) {
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .headers(headerBuilder.build())
                .tag(tag);
        okhttp3.Request request = generateRequest(builder);
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(callback, com.lzy.okgo.model.Response.<T>error(call, null, e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliverError(callback, com.lzy.okgo.model.Response.<T>error(call, response,
                            new IOException("network error, http code " + code)));
                    return;
                }
                try {
                    String body = response.body() == null ? null : response.body().string();
                    // OkGo passes the response through the callback's convertResponse and gives
                    // that result to onSuccess; this stub skips conversion and hands over the raw
                    // body text as T, whatever T is.
                    deliverSuccess(callback, com.lzy.okgo.model.Response.success((T) body, call, response));
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        deliverError(callback, com.lzy.okgo.model.Response.<T>error(call, response, e));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverSuccess(final Callback<T> callback, final com.lzy.okgo.model.Response<T> response) {
        OkGo.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
                callback.onFinish();
            }
        });
    }

    private void deliverError(final Callback<T> callback, final com.lzy.okgo.model.Response<T> response) {
        OkGo.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }

    /** The URL with the text params appended to its query, values URL-encoded in UTF-8. */
    protected String urlWithParams() {
        if (urlParams.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') >= 0 || url.indexOf('&') >= 0 ? "&" : "?");
        try {
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    sb.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }
}
