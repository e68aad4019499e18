package com.ralsadex.libaccount.net;

import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** In debug builds of the account library, logs each request and its status. */
public class NetLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (AccountBuilder.getInstance().getConfig() != null && AccountBuilder.getInstance().getConfig().isOpenLog()) {
            LogUtil.d(request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }
}
