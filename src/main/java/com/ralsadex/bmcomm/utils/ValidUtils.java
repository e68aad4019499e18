/*
 * Static checks for input: blank or placeholder strings, empty lists and JSON arrays, allowed or
 * disallowed name characters, emoji, mobile numbers and tax numbers, each method working on its
 * own.
 */
package com.ralsadex.bmcomm.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class ValidUtils {


    /**
     * 有效性检验
     */
    public static boolean isValidData(String data) {
        if (data == null) {
            return false;
        }
        // After trimming, blank text and the words "null" and "undefined" in any letter case count
        // as invalid, e.g. " Null " returns false.
        String trim = data.trim();
        return !""
                .equals(trim)
                && !"NULL".equalsIgnoreCase(trim)
                && !"null".equalsIgnoreCase(trim)
                && !"undefined".equalsIgnoreCase(trim);
    }

    /**
     * 有效性检验
     */
    public static boolean isValidData(List<? extends Object> data) {
        if (data == null) {
            return false;
        }
        return data.size() > 0;
    }

    /**
     * 有效性检验
     */
    public static boolean isValidData(JSONArray data) {
        if (data == null) {
            return false;
        }
        return data.length() > 0;
    }

    /**
     * 名称中包含特殊字符
     */
    public static boolean isExistIllegalChar(String name) {
        // True if at least one character of name belongs to the bracketed class; the surrounding
        // .* lets find match anywhere, and an empty name returns false.
        String regEx = ".*[`~!@#$%^&*()+=|{}':;',\\[\\]. <>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\\\\\u2022_\u20ac\uffe1\u00b7\\-\u300a\u300b\u2718\u2299\ufe4f\u2299\u221a\u261e\u261c\u2605\u265e\u265b\u2606].*";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(name);
        return m.find();
    }

    /**
     * 名称中只能包含 “字母 数字 汉字”
     */
    public static boolean isLegalChar(String name) {
        String regEx = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(name);
        return m.find();
    }

    /**
     * 名称中是否包含非法字符[emoji表情]
     *
     * @param source
     * @return
     */
    public static boolean containsEmoji(String source) {
        // Returns true at the first char outside the ranges accepted by isEmojiCharacter; any
        // character above U+FFFF is stored as two surrogate chars in 0xD800–0xDFFF, which lie
        // outside them, so such characters always return true.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为EmojiCharacter
     *
     * @param codePoint
     * @return
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Accepts NUL, tab, line feed, carriage return and the listed ranges; a char never exceeds
        // 0xFFFF, so the last range cannot match.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    /**
     * 手机号验证
     *
     * @param mobiles 手机号
     * @return 是否是正确的手机号
     */
    public static boolean isPhoneNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // Eleven digits starting with 1 and a second digit from 3 to 9, e.g. "13812345678" matches
        // while "12812345678" does not.
        String numberRegex = "^1[3-9]\\d{9}$";
        Pattern p = Pattern.compile(numberRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 纳税号规则：由字母或数字组成，长度为15位、18位或20位
     *
     * @param taxNumber
     * @return
     */
    public static boolean isTaxNumber(String taxNumber) {
        if (TextUtils.isEmpty(taxNumber)) {
            return false;
        }

        // Exactly 15, 18 or 20 ASCII letters or digits; e.g. a 16-character value fails.
        String taxRegex = "^[a-zA-Z0-9]{15}$|^[a-zA-Z0-9]{18}$|^[a-zA-Z0-9]{20}$";
        Pattern taxPattern = Pattern.compile(taxRegex);
        Matcher taxMatcher = taxPattern.matcher(taxNumber);
        return taxMatcher.matches();
    }

    /**
     * 判断集合是否为空
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

}
