/*
 * Adapts an IHttpErrorObservable hook into an RxJava error function that re-emits the failure as
 * the ResponeThrowable built by ExceptionHandle.
 */
package com.ralsadex.networkapi.errorhandler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 统一结果处理错误处理器
 */
public class HttpErrorHandler<T> implements Function<Throwable, Observable<T>> {

    private IHttpErrorObservable iHttpErrorObservable;


    public HttpErrorHandler(IHttpErrorObservable iHttpErrorObservable) {
        this.iHttpErrorObservable = iHttpErrorObservable;
    }

    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        // A null hook means the mapped error is emitted at once. Otherwise every hook emission
        // becomes that error, so a hook that completes empty ends the stream without error, and a
        // hook that fails replaces the mapped error with its own.
        Observable<Object> observable = iHttpErrorObservable.createHttpErrorObservable(throwable);
        if (observable == null)
            return Observable.error(ExceptionHandle.handleException(throwable));
        return observable.flatMap(new Function<Object, Observable<T>>() {
            @Override
            public Observable<T> apply(Object o) throws Exception {
                return Observable.error(ExceptionHandle.handleException(throwable));
            }
        });
    }
}
