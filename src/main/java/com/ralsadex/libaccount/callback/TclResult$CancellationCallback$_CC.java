/*
 * Static helper that casts an untyped error to TclError and hands it to a cancellation callback's
 * onError.
 */
package com.ralsadex.libaccount.callback;

import com.ralsadex.libaccount.bean.TclError;

/**
 * 账号注销相关接口回调
 */
public final class TclResult$CancellationCallback$_CC {
    public static void $default$onError(TclResult.CancellationCallback callback, Object error) {
        callback.onError((TclError) error);
    }
}
