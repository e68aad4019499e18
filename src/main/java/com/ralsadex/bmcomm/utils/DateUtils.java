package com.ralsadex.bmcomm.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the mall's servers write them ("yyyy-MM-dd HH:mm:ss") and as its pages show them.
 */
public final class DateUtils {
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /** A server date to milliseconds; 0 when it can't be read. */
    public static long DateToLong(String date) {
        return stringToLong(date);
    }

    public static long stringToLong(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat(YMDHMS, Locale.getDefault()).parse(date);
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String longToString(long time) {
        return new SimpleDateFormat(YMDHMS, Locale.getDefault()).format(new Date(time));
    }

    /** A date given as milliseconds (text) or as a server date, in the server's form. */
    public static String getTimeYmdHms2(String date) {
        if (!TextUtils.isEmpty(date) && TextUtils.isDigitsOnly(date)) {
            return longToString(Long.parseLong(date));
        }
        return date;
    }

    /** The hour and minute of a date given as milliseconds (text) or as a server date. */
    public static String getTimeHm(String date) {
        long time = !TextUtils.isEmpty(date) && TextUtils.isDigitsOnly(date)
                ? Long.parseLong(date) : stringToLong(date);
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static boolean isSampleDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
