/*
 * Adds onLoadMsgError, which passes a string error code and a message, to LoadCallback.
 */
package com.ralsadex.bmservice.interfaces;

import com.ralsadex.bmbase.frame.LoadCallback;

/**
 * 业务异常的请求回调
 */
public interface LoadErrorCallback<T> extends LoadCallback<T> {


    void onLoadMsgError(String errorCode, String errorMsg);

}
