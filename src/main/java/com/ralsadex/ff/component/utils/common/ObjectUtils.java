package com.ralsadex.ff.component.utils.common;

/** Handed on to com.blankj.utilcode.util.ObjectUtils. */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(Object obj) {
        return com.blankj.utilcode.util.ObjectUtils.isEmpty(obj);
    }
}
