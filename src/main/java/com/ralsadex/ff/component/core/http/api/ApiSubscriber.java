package com.ralsadex.ff.component.core.http.api;

import io.reactivex.subscribers.DisposableSubscriber;

/** The result handler of ApiExecutor for a Flowable: callers implement onNext and onError. */
public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onComplete() {
    }
}
