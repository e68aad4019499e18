package com.ralsadex.tcast.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class StringUtils {

    /**
     * Encodes each non-empty segment and joins them with "/". Empty segments vanish, so "a//b/"
     * becomes "/a/b". URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
     */
    public static String encodePath(String path) {
        String[] pathArr = path.split("/");
        StringBuilder builder = new StringBuilder();
        try {
            for (String anArr : pathArr) {
                if (!TextUtils.isEmpty(anArr)) {
                    builder.append("/").append(URLEncoder.encode(anArr, "utf-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 安全 String 转为 int
     *
     * @param str string
     * @return int
     */
    public static int string2Int(String str) {
        return string2Int(str, 0);
    }

    /**
     * 安全 String 转为 int
     *
     * @param str    string
     * @param defVal default value
     * @return return default value when str is empty or error format
     */
    public static int string2Int(String str, int defVal) {
        int value = defVal;
        if (!TextUtils.isEmpty(str)) {
            try {
                // Accepts only plain decimal text. Surrounding spaces or values outside the int
                // range throw, and defVal is kept.
                value = Integer.valueOf(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 安全 String 转为 float
     *
     * @param str string
     * @return float
     */
    public static float string2Float(String str) {
        return string2Float(str, 0f);
    }

    /**
     * 安全 String 转为 float
     *
     * @param str    string
     * @param defVal default value
     * @return return default value when str is empty or error format
     */
    public static float string2Float(String str, float defVal) {
        float value = defVal;
        if (!TextUtils.isEmpty(str)) {
            try {
                // Float.valueOf trims whitespace and also accepts forms such as "1e3", "NaN" and a
                // trailing "f".
                value = Float.valueOf(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 安全 String 转为 long
     *
     * @param str string
     * @return long
     */
    public static long string2Long(String str) {
        return string2Long(str, 0);
    }

    /**
     * 安全 String 转为 long
     *
     * @param str    string
     * @param defVal default value
     * @return return default value when str is empty or error format
     */
    public static long string2Long(String str, long defVal) {
        long value = defVal;
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Long.valueOf(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static String getSizeOfM(float size) {
        // Input is already in megabytes. Below 1024 the raw float is printed, e.g. 512.5 ->
        // "512.5M"; 2048 -> "2.00G". The decimal separator follows the default locale.
        if(size < 1024) return size + "M";
        size /= 1024;
        return String.format(Locale.getDefault(), "%.2fG",size);
    }

    /**
     * Steps down by 1024: 512 -> "512B", 1536 -> "1.50KB", 5242880 -> "5.00M". Anything from
     * 1024^3 up is shown in G.
     */
    public static String getSizeOfByte(long size) {
        float baseSize = 1024f;
        float tempSize = size;
        tempSize /= baseSize;
        if (tempSize < 1f){
            return String.format(Locale.getDefault(), "%dB",size);
        }
        tempSize /= baseSize;
        if(tempSize < 1f) {
           return String.format(Locale.getDefault(), "%.2fKB",size/baseSize);
        }
        tempSize /= baseSize;
        if(tempSize < 1f) {
            return String.format(Locale.getDefault(), "%.2fM",size/(baseSize*baseSize));
        }
        return String.format(Locale.getDefault(), "%.2fG",size/(baseSize*baseSize*baseSize));
    }

    public static String getNonNullString(String str) {
        return str == null ? "": str;
    }
}
