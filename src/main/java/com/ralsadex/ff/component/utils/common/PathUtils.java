package com.ralsadex.ff.component.utils.common;

/** Handed on to com.blankj.utilcode.util.PathUtils. */
public final class PathUtils {

    private PathUtils() {
    }

    public static String getExternalDcimPath() {
        return com.blankj.utilcode.util.PathUtils.getExternalDcimPath();
    }
}
