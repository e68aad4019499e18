package com.ralsadex.tcastsdk.util;

/**
 * Base64 text of bytes and back (standard alphabet, padded), on the JDK's coder.
 */
public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
