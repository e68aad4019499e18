package com.ralsadex.common.network.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Takes the reply body of a request as text, on the main thread. onSuccess gets the body and the
 * request's URL; a failure reaches both forms of onError (the URL with the HTTP code, or -1 when
 * no reply came, and the call with its reply), of which a caller overrides one.
 */
public abstract class StringCallback {
    public abstract void onSuccess(String body, String url);

    public void onError(String url, int code, Exception e) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    public void onCacheSuccess(String body, String url) {
    }

    public void onCacheSuccess(String body, Call call) {
    }
}
