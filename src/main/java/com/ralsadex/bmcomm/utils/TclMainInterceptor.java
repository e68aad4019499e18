/*
 * Interceptor that adds fixed shop-identification headers to every request, plus an accessToken
 * header when the token manager holds a token.
 */
package com.ralsadex.bmcomm.utils;

import android.text.TextUtils;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.refreshtoken.TokenManager;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.liblog.TLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用请求拦截器
 */
public class TclMainInterceptor implements Interceptor {

    /**
     * Sent verbatim as header values on every request.
     */
    private static final String PLATFORM = "platform_tcl_shop";
    private static final String STOREUUID = "tclplus";
    private static final String TID = "TCL";
    private static final String TERMINALTYPE = "02";
    private static final String TAG = "TclMainInterceptor";
    private UserInfoViewModel mUserInfoViewModel =
            BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("platform", PLATFORM);
        builder.addHeader("storeUuid", STOREUUID);
        builder.addHeader("t-id", TID);
        builder.addHeader("terminalType", TERMINALTYPE);
        builder.addHeader("application-name", "TCL+APP");
        String accessToken = "";
        // As in the other interceptors, token() only gates the call; the value sent comes from
        // blockToken().
        if (!TextUtils.isEmpty(TokenManager.getInstance().token())) {
            accessToken = TokenManager.getInstance().blockToken();
            TLog.d(TAG, "accessToken obtained");
        }
        // Nothing is added when blockToken returned empty, so requests go out unauthenticated
        // rather than with a blank header.
        if (!TextUtils.isEmpty(accessToken)) {
            builder.addHeader("accessToken", accessToken);
        }

        Request request = builder.build();
        return chain.proceed(request);
    }
}
