package com.ralsadex.tcastsdk.util;

public class NativeUtil {

    static {
        // Loads libjnitool when this class is first used. Both native methods depend on it.
        System.loadLibrary("jnitool");
    }

    public static native String getKey();

    public static native byte[] getIv();
}
