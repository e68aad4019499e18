package com.ralsadex.ff.component.rxlifecycle;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import org.reactivestreams.Publisher;

/** Ends a stream when its owner's lifecycle event arrives. */
public class LifecycleTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {

    private final Observable<?> mEnd;

    public LifecycleTransformer(Observable<?> end) {
        mEnd = end;
    }

    @Override
    public Observable<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(mEnd);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.takeUntil(mEnd.toFlowable(io.reactivex.BackpressureStrategy.LATEST));
    }
}
