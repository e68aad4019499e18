package com.ralsadex.ff.component.core.http.api;

import io.reactivex.disposables.Disposables;
import io.reactivex.observers.DisposableObserver;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * The result handler of ApiExecutor for an Observable or a Call: callers implement onNext and
 * onError. It also takes the Flowable that ApiExecutor makes of a Call, requesting all items.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        onSubscribe(Disposables.fromSubscription(s));
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onComplete() {
    }
}
