/*
 * Turns second counts into zero-padded clock strings such as "02:05" or "01:02:05".
 */
package com.ralsadex.tcast.middleware.tcast.media.utils;

public class ConvertUtils {
    public static String unitFormat(int i) {
        String retStr = null;
        // Pads 0 through 9 to two digits, so 7 becomes "07"; negatives and 10 or more are
        // unchanged.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Under an hour gives mm:ss, so 125 → 2 min 5 s → "02:05". 3725 gives 1 h 2 min 5 s →
     * "01:02:05". Zero or negative gives "00:00", and 100 hours or more gives "99:59:59".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }
}
