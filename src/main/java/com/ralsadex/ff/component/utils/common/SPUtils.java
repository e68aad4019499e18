package com.ralsadex.ff.component.utils.common;

/** Shared preferences, handed on to com.blankj.utilcode.util.SPUtils. */
public final class SPUtils {

    private SPUtils() {
    }

    public static com.blankj.utilcode.util.SPUtils getInstance() {
        return com.blankj.utilcode.util.SPUtils.getInstance();
    }

    public static com.blankj.utilcode.util.SPUtils getInstance(String spName) {
        return com.blankj.utilcode.util.SPUtils.getInstance(spName);
    }
}
