/*
 * Static helper that casts an untyped error to TclError and hands it to an SMS-code callback's
 * onError.
 */
package com.ralsadex.libaccount.callback;

import com.ralsadex.libaccount.bean.TclError;

/**
 * 获取再次登录验证码
 */
public final class TclResult$SmsCodeCallback$_CC {
    public static void $default$onError(TclResult.SmsCodeCallback callback, Object error) {
        callback.onError((TclError) error);
    }
}
