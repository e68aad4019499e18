/*
 * Passes each request on unchanged and returns the response from the rest of the chain without
 * altering it.
 */
package com.ralsadex.networkapi.commoninterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonResponseInterceptor implements Interceptor {
    private static final String TAG = "ResponseInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request  request  = chain.request();
        return chain.proceed(request);
    }

}
