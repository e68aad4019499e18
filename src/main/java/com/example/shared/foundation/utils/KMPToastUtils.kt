/*
 * Logs each toast or error-toast message and then passes it to a host-registered callback, with
 * one callback for each kind.
 */
package com.example.shared.foundation.utils

/**
 * @Description: Toast
 */
object KMPToastUtils {
    private const val TAG = "KMPToastUtils"
    /**
     * The defaults do nothing, so a message shown before a callback is registered is logged and
     * then dropped.
     */
    private var mCallback: (String) -> Unit = {  }
    private var mErrorCallback: (String) -> Unit = {  }

    fun setErrorToastCallback(callback: (String) -> Unit) {
        mErrorCallback = callback
    }

    fun setToastCallback(callback: (String) -> Unit) {
        mCallback = callback
    }

    fun showErrorToast(msg: String) {
        KmpLogUtils.d(TAG, "showErrorToast: $msg")
        mErrorCallback.invoke(msg)
    }

    fun showToast(msg: String) {
        KmpLogUtils.d(TAG, "showToast: $msg")
        mCallback.invoke(msg)
    }
}
