/*
 * A generic one-method callback that receives a result of type T.
 */
package com.ralsadex.libad.callback;

public interface SimpleCallback<T> {
    void deal(T result);
}
