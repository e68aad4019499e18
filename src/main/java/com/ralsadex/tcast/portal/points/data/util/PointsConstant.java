/*
 * Shared integer codes for points record types, sign-in states, a seven-day count and an
 * activation status.
 */
package com.ralsadex.tcast.portal.points.data.util;

public class PointsConstant {
    /**
     * Some type codes share a value (1 here and on the next line, 2 on the two after), so a type
     * number alone cannot tell those pairs apart.
     */
    public static final int TYPE_SIGN_IN = 1;
    public static final int TYPE_USE_REMOTE_CONTROL = 1;
    public static final int TYPE_CAST_ONLINE_VIDEO = 2;
    public static final int TYPE_GET_INFO = 2;
    public static final int TYPE_ACCOMPLISH = 3;
    public static final int TYPE_AWARDS = 4;
    public static final int TYPE_EXCHANGE = 5;

    /**
     * Sign-in states: 1 signed, 0 not signed, -1 missed.
     */
    public static final int HAS_SIGNED = 1;
    public static final int NO_SIGNED = 0;
    public static final int FORGET_SIGN = -1;

    public static final int SEVEN_DAYS = 7;
    public static final int WAIT_FOR_SIGN = 2;

    public static final int STATUS_WAIT_ACTIVE = 0;
}
