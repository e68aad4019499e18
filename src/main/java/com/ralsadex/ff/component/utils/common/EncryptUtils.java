package com.ralsadex.ff.component.utils.common;

/** Handed on to com.blankj.utilcode.util.EncryptUtils. */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    public static String encryptMD5ToString(String data) {
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(data);
    }

    public static String encryptMD5ToString(byte[] data) {
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(data);
    }
}
