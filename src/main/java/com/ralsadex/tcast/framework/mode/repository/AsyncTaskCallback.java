/*
 * Callback for an asynchronous task: success hands over the result, while failure carries no
 * detail.
 */
package com.ralsadex.tcast.framework.mode.repository;

public interface AsyncTaskCallback<T> {

    void onSuccess(T data);

    void onError();
}
