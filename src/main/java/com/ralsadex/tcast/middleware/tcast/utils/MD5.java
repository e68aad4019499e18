package com.ralsadex.tcast.middleware.tcast.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests of a string as lower-case hex: getMD5 the whole 32 characters, get16MD5 the middle 16.
 */
public class MD5 {

    public static String getMD5(String value) {
        if (value == null) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String get16MD5(String value) {
        String md5 = getMD5(value);
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }
}
