package com.ralsadex.libaccount.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Marks the account requests as the phone client's ("platform: android"). */
public class NetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("platform") == null) {
            request = request.newBuilder().header("platform", "android").build();
        }
        return chain.proceed(request);
    }
}
