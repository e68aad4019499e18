/*
 * A generic callback for the result of a load: success with the data, or failure with the error.
 */
package com.ralsadex.bmbase.frame;

public interface LoadCallback<T> {
    void onLoadSuccess(T data);

    void onLoadFailed(Throwable e);
}
