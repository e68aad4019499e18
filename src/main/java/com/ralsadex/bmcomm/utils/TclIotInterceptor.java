/*
 * OkHttp interceptor that rebuilds each outgoing request with fixed client headers: platform, user
 * agent, package name, OS release, device model and SDK version. It also adds the installed app's
 * version name and, when one exists, an access token, then passes the request down the chain.
 */
package com.ralsadex.bmcomm.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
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
 * iot请求拦截器
 */
public class TclIotInterceptor implements Interceptor {

    private UserInfoViewModel mUserInfoViewModel =
            BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a header already on the original request is
        // sent twice with both values.
        builder.addHeader("platform", "android");
        builder.addHeader("User-Agent", "com.ralsadex.tclplus/4.0.3");
        builder.addHeader("appPackageName", "com.ralsadex.tclplus");
        builder.addHeader("systemVersion", android.os.Build.VERSION.RELEASE);
        builder.addHeader("brand", Build.MODEL);
        PackageManager pm =
                BaseApplication.getInstance().getApplicationContext().getPackageManager();
        // If the package lookup fails, the appVersion header is still sent with this empty value.
        String appVersionName = "";
        try {
            PackageInfo packinfo = pm.getPackageInfo(
                    BaseApplication.getInstance().getApplicationContext().getPackageName(), 0);
            appVersionName = packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        builder.addHeader("appVersion", appVersionName);
        builder.addHeader("sdkVersion", "4.0.3");
        String token;
        // token() serves only as a presence check; the header value comes from blockToken(), and
        // an empty result from either call means no accessToken header.
        token = TextUtils.isEmpty(TokenManager.getInstance().token()) ? "" :
                TokenManager.getInstance().blockToken();
        if (!TextUtils.isEmpty(token)) {
            TLog.d("Net", "accessToken added");
            builder.addHeader("accessToken", token);
        }
        Request request = builder.build();
        return chain.proceed(request);
    }
}
