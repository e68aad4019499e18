/*
 * Observer base that hands each item to onSuccess and leaves subscribe and completion empty, so
 * subclasses only supply success and failure handling.
 */
package com.ralsadex.networkapi.observer;

import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseResultObserver<T> implements Observer<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // A ResponeThrowable first reports its code, codeStr and message to the optional
        // onErrorMsg hook; every error, wrapped or not, then reaches onFailure.
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            ExceptionHandle.ResponeThrowable throwable = (ExceptionHandle.ResponeThrowable) e;
            onErrorMsg(throwable.code, throwable.codeStr, throwable.message);
        }
        onFailure(e);
    }

    public abstract void onSuccess(T t);

    public void onErrorMsg(int code, String codeStr, String msg) {

    }

    public abstract void onFailure(Throwable throwable);


}
