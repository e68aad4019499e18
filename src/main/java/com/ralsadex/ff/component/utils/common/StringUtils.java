package com.ralsadex.ff.component.utils.common;

/** String helpers, handed on to com.blankj.utilcode.util.StringUtils where it has them. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return com.blankj.utilcode.util.StringUtils.isEmpty(s);
    }

    public static String null2Length0(String s) {
        return com.blankj.utilcode.util.StringUtils.null2Length0(s);
    }

    public static String getString(int id) {
        return com.blankj.utilcode.util.StringUtils.getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return com.blankj.utilcode.util.StringUtils.getString(id, formatArgs);
    }

    /** The number in s, or 0 when s holds none. */
    public static int toInt(String s) {
        return toInt(s, 0);
    }

    /** The number in s, or def when s holds none. */
    public static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
