package com.ralsadex.bmcomm.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The request interceptor of the invoice-query service (TclInvoiceApi): that service is not the
 * mall's, so it gets none of the mall's token or app headers; requests go out as they are built.
 */
public class TclInvoiceInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
