package com.ralsadex.tcast.middleware.tcast.utils;

/**
 * MD5 digests of a string as lower-case hex: getMD5 the whole 32 characters, get16MD5 the middle 16.
 */
public class MD5 {

    public static String getMD5(String value) {
        return value == null ? "" : com.ralsadex.networkapi.utils.MD5.getStringMD5(value);
    }

    public static String get16MD5(String value) {
        String md5 = getMD5(value);
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }
}
