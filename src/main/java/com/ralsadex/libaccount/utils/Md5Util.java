package com.ralsadex.libaccount.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 as 32 lower-case hex digits. */
public final class Md5Util {

    private Md5Util() {
    }

    public static String getStringMD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
