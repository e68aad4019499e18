package com.ralsadex.tcastsdk.util;

/**
 * The cipher names of the SDK's licence data. The code keeps them out of its text: they come from
 * the settings tcast.algorithm and tcast.transformation (system properties), empty unless a run
 * gives them.
 */
public final class ConstantUtil {

    private ConstantUtil() {
    }

    public static String getAlgorithm() {
        return System.getProperty("tcast.algorithm", "");
    }

    public static String getTransformation2() {
        return System.getProperty("tcast.transformation", "");
    }
}
