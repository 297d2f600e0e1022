/*
 * Stand-in for OkGo 3.x's callback interface (com.lzy.okgo.callback.Callback), written from the
 * app's calls. Every method is called on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    /** Called after onSuccess or onError. */
    void onFinish();
}
