/*
 * Interceptor that adds the token manager's token under the APTOKEN header when present and always
 * adds the app version from AppInfoFormatter.
 */
package com.ralsadex.bmcomm.utils;

import android.text.TextUtils;

import com.ralsadex.bmcomm.refreshtoken.TokenManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TclServiceInterceptor implements Interceptor {
    private static final String TAG = "TclServiceInterceptor";
    /**
     * Public so other code can read these header names.
     */
    public static final String TOKEN_KEY = "APTOKEN";
    public static final String APP_VERSION = "appVersion";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = TextUtils.isEmpty(TokenManager.getInstance().token()) ? "" :
                TokenManager.getInstance().blockToken();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader(TOKEN_KEY, token);
        }
        // Added even when no token is present.
        builder.addHeader(APP_VERSION, AppInfoFormatter.getAppVersion());
        return chain.proceed(builder.build());
    }
}
