package com.ralsadex.libaccount.encrypt;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * The place where the requests marked {@link ACEncrypt} are encrypted for the account server. The
 * cipher and key of that encryption are not in the code, so requests are sent as they are.
 */
public class ACEncrpyInterceptor implements Interceptor {
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
