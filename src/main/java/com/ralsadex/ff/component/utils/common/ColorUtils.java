package com.ralsadex.ff.component.utils.common;

/** Handed on to com.blankj.utilcode.util.ColorUtils. */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(int id) {
        return com.blankj.utilcode.util.ColorUtils.getColor(id);
    }
}
