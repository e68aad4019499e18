/*
 * Holds package-name strings as public constants: nine numbered ones listed as other versions and
 * NewVersion for the current package. There is no logic; each is a compile-time String constant
 * that callers compare against directly.
 */
package com.ralsadex.tcast;

public class ConfictVersion {

    public static final String Version1 = "com.ralsadex.multiscreen.interactive.oversea";
    public static final String Version2 = "com.my.nscreen.plus";
    public static final String Version3 = "com.ralsadex.multiscreen.interactive.iqiyi";
    public static final String Version4 = "com.ralsadex.multiscreen.interactive.improve";
    public static final String Version5 = "com.ralsadex.tvremote";
    public static final String Version6 = "com.ralsadex.nscreen";
    public static final String Version7 = "com.my.nscreen";
    public static final String Version8 = "com.ralsadex.nscreen.pro";
    public static final String Version9 = "com.ikea.tvremote";
    /**
     * 当前版本
     */
    public static final String NewVersion = "com.magiconnect.tcast";
}
