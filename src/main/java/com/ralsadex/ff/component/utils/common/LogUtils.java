package com.ralsadex.ff.component.utils.common;

/**
 * Logging of the ff framework: one argument logs under the global tag, two or more take the
 * first as the tag. Handed on to com.blankj.utilcode.util.LogUtils.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void v(Object contents) {
        com.blankj.utilcode.util.LogUtils.v(contents);
    }

    public static void v(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.vTag(tag, contents);
    }

    public static void d(Object contents) {
        com.blankj.utilcode.util.LogUtils.d(contents);
    }

    public static void d(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.dTag(tag, contents);
    }

    public static void i(Object contents) {
        com.blankj.utilcode.util.LogUtils.i(contents);
    }

    public static void i(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.iTag(tag, contents);
    }

    public static void w(Object contents) {
        com.blankj.utilcode.util.LogUtils.w(contents);
    }

    public static void w(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.wTag(tag, contents);
    }

    public static void e(Object contents) {
        com.blankj.utilcode.util.LogUtils.e(contents);
    }

    public static void e(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.eTag(tag, contents);
    }
}
