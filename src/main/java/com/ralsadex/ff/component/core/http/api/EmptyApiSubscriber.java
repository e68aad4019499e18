package com.ralsadex.ff.component.core.http.api;

/** Drops results and errors: stands in for a null subscriber. */
class EmptyApiSubscriber<T> extends ApiSubscriber<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
    }
}
