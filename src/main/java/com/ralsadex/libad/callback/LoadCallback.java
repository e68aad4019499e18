/*
 * A generic callback that reports either loaded data of type T or a failure.
 */
package com.ralsadex.libad.callback;

public interface LoadCallback<T> {
    void onLoadSuccess(T data);

    void onLoadFailed(Throwable throwable);
}
