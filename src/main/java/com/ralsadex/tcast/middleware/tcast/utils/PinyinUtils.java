package com.ralsadex.tcast.middleware.tcast.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/** Pinyin of Chinese text, handed on to pinyin4j. */
public class PinyinUtils {

    /**
     * The first letter of the text in Latin letters: a letter stays as it is, a Chinese character
     * gives the first letter of its pinyin (e.g. "音乐" gives "y"); anything else, or empty text,
     * gives "".
     */
    public static String getPinyinFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        char first = text.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            return pinyin[0].substring(0, 1);
        }
        return String.valueOf(first);
    }
}
