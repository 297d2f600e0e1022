/*
 * Stand-in for OkGo 3.x's StringCallback, written from the app's calls: the reply body is handed
 * over as a String.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback implements Callback<String> {

    @Override
    public void onError(Response<String> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    @Override
    public void onFinish() {
    }
}
