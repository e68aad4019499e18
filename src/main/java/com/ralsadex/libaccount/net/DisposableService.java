package com.ralsadex.libaccount.net;

import com.ralsadex.libaccount.openapi.AccountApi;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the account request engines: the account service, the requests in flight (so that they
 * can be dropped together) and the scheduling of their results on the main thread.
 */
public class DisposableService {
    protected final InnerServiceApi mServiceApi = AccountApi.getService(InnerServiceApi.class);
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected void addSubscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /** Drops every request in flight. */
    public void dispose() {
        mDisposables.clear();
    }

    protected <T> ObservableTransformer<T, T> transformer() {
        return AccountApi.getInstance().applySchedulersOnUI();
    }
}
