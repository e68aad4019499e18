/*
 * Adds the statistics reporter's current token, uid and cid as headers to each OkHttp request
 * before passing it down the chain.
 */
package com.ralsadex.libaccount.net;

import android.text.TextUtils;

import com.ralsadex.libaccount.statistics.TclSenReporter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();

        String accessToken = TclSenReporter.getInstance().getAccessToken();
        String uid         = TclSenReporter.getInstance().getUid();
        String cid         = TclSenReporter.getInstance().getCid();
        // Empty or null values are skipped, so that header is absent rather than blank. addHeader
        // appends, so any existing header of the same name is kept alongside it.
        if (!TextUtils.isEmpty(accessToken)) {
            newBuilder.addHeader("token", accessToken);
        }
        if (!TextUtils.isEmpty(uid)) {
            newBuilder.addHeader("uid", uid); // 用户id
        }
        if (!TextUtils.isEmpty(cid)) {
            newBuilder.addHeader("cid", cid);
        }

        Request newRequest = newBuilder.build();

        return chain.proceed(newRequest);
    }
}
