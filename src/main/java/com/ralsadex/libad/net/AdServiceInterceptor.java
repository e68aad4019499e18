/*
 * Adds headers to each outgoing ad request. The user token is read fresh from the user info
 * callback on every request and is sent only when non-empty; the app version is always sent.
 */
package com.ralsadex.libad.net;

import android.text.TextUtils;

import com.ralsadex.libad.api.AdBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AdServiceInterceptor implements Interceptor {

    public static final String TOKEN_KEY = "APTOKEN";
    public static final String APP_VERSION = "appVersion";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // add Token
        String token = AdBuilder.getInstance().getUserInfoCallback().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader(TOKEN_KEY, token);
        }
        builder.addHeader(APP_VERSION, AdBuilder.getInstance().getVersion());
        return chain.proceed(builder.build());
    }

}
