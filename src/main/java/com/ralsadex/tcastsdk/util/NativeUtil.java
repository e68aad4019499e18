package com.ralsadex.tcastsdk.util;

import java.nio.charset.StandardCharsets;

/**
 * Key and IV of the TV link. They came from a native library that does not load here: they come
 * from the settings tcast.key and tcast.iv (system properties), and are null unless a run gives
 * them (then nothing is encrypted).
 */
public class NativeUtil {

    public static String getKey() {
        String key = System.getProperty("tcast.key", "");
        return key.isEmpty() ? null : key;
    }

    public static byte[] getIv() {
        String iv = System.getProperty("tcast.iv", "");
        return iv.isEmpty() ? null : iv.getBytes(StandardCharsets.UTF_8);
    }
}
