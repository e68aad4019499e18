package com.ralsadex.honghu.accountsdk.openapi;

/**
 * The account SDK's callback: onSucceed with the result, or onError with the error (a TclError).
 */
public interface ResultCallback<E, T> {
    void onSucceed(T data);

    void onError(E error);
}
