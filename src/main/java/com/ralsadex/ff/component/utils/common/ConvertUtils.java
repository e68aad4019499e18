package com.ralsadex.ff.component.utils.common;

/** Unit conversions, handed on to com.blankj.utilcode.util.ConvertUtils. */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.ConvertUtils.dp2px(dpValue);
    }

    public static int px2dp(float pxValue) {
        return com.blankj.utilcode.util.ConvertUtils.px2dp(pxValue);
    }

    public static long millis2TimeSpan(long millis, int unit) {
        return com.blankj.utilcode.util.ConvertUtils.millis2TimeSpan(millis, unit);
    }
}
