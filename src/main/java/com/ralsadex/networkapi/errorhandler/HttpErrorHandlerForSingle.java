/*
 * Re-emits any Single error as the ResponeThrowable from ExceptionHandle.handleException, with no
 * extra hook.
 */
package com.ralsadex.networkapi.errorhandler;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * 统一结果处理错误处理器
 */
public class HttpErrorHandlerForSingle<T> implements Function<Throwable, Single<T>> {

    public HttpErrorHandlerForSingle() {
    }

    @Override
    public Single<T> apply(Throwable throwable) throws Exception {
        return Single.error(ExceptionHandle.handleException(throwable));
    }
}
