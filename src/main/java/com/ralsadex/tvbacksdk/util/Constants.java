/*
 * Shared log tag, key codes for home, submenu, back and menu, and two-digit action codes that
 * start, move and stop multitouch pointers 0 and 1.
 */
package com.ralsadex.tvbacksdk.util;

public final class Constants {
    public static final String TAG = "TVBackSDK";

    public static final int SUBMENU = 1;
    public static final int BACK = 2;
    public static final int MENU = 3;
    public static final int HOME = 0;

    /**
     * Pointer 1 codes are the pointer 0 codes plus three, each kept as a two-digit string.
     */
    public static final String MULTITOUCH_POINTER0_START = "01";
    public static final String MULTITOUCH_POINTER0_MOVE = "00";
    public static final String MULTITOUCH_POINTER0_STOP = "02";
    public static final String MULTITOUCH_POINTER1_START = "04";
    public static final String MULTITOUCH_POINTER1_MOVE = "03";
    public static final String MULTITOUCH_POINTER1_STOP = "05";
}
