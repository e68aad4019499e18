package com.ralsadex.ff.component.utils.common;

import android.content.Context;
import android.view.Gravity;

/**
 * Toasts: the short/long ones hand on to com.blankj.utilcode.util.ToastUtils; the centred ones
 * (plain, success, failure, tip) show the text in the middle of the screen.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showShort(int resId) {
        com.blankj.utilcode.util.ToastUtils.showShort(resId);
    }

    public static void showLong(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }

    public static void showCenter(Context context, CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(text);
    }

    public static void showCenterSuccess(Context context, CharSequence text) {
        showCenter(context, text);
    }

    public static void showCenterFailed(Context context, CharSequence text) {
        showCenter(context, text);
    }

    public static void showCenterTip(Context context, CharSequence text) {
        showCenter(context, text);
    }
}
