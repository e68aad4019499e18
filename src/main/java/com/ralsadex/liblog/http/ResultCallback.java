package com.ralsadex.liblog.http;

import okhttp3.Request;

/**
 * The answer of an OkHttpClientManager call: onBefore before the call is queued, then onError or
 * onResponse and onAfter.
 */
public abstract class ResultCallback<T> {
    public void onBefore(Request request) {
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);

    public void onAfter() {
    }
}
