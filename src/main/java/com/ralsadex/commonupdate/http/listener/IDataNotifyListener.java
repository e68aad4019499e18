/*
 * Receives either a typed result on success or an error message.
 */
package com.ralsadex.commonupdate.http.listener;

public interface IDataNotifyListener<T> {
    void dataNotifySuccess(T t);
    void dataError(String message);
}
