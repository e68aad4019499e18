/*
 * Static helper that casts an untyped error to TclError and hands it to a login callback's
 * onError.
 */
package com.ralsadex.libaccount.callback;

import com.ralsadex.libaccount.bean.TclError;

/**
 * 登录回调
 */
public final class TclResult$LoginCallback$_CC {
    public static void $default$onError(TclResult.LoginCallback callback, Object error) {
        callback.onError((TclError) error);
    }
}
