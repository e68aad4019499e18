package com.ralsadex.bmcomm.utils;

/**
 * Number parsing of server texts with a fallback.
 */
public class StringConvertUtils {

    /** The text as an int, or the fallback when it is empty or no number. */
    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
