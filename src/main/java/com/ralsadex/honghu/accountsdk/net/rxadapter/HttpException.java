/*
 * Deprecated subclass of Retrofit's HttpException, so ErrorMapper's HttpException branch also
 * matches it by status code.
 */
package com.ralsadex.honghu.accountsdk.net.rxadapter;

import retrofit2.Response;

/**
 *@description：自定义Http异常
 */
@Deprecated
public final class HttpException extends retrofit2.HttpException {
    public HttpException(Response<?> response) {
        super(response);
    }
}
