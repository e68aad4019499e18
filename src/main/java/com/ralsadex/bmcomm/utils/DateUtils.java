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

    /**
     * A date with a zone offset (ISO 8601, e.g. 2026-12-01T10:00:00+08:00, fractions allowed) in the
     * server's form, in this device's zone; the text as given when it is no such date.
     */
    public static String getTimeYmdHms(String date) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        String plain = date.replaceAll("\\.\\d+", "");
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).parse(plain);
            return d == null ? date : longToString(d.getTime());
        } catch (ParseException e) {
            return date;
        }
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

    /** A date given as milliseconds (text), as an ISO date with offset, or in the server's form, in milliseconds; 0 when unreadable. */
    private static long toMillis(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        if (TextUtils.isDigitsOnly(date)) {
            return Long.parseLong(date);
        }
        return stringToLong(date.contains("T") ? getTimeYmdHms(date) : date);
    }

    /** The time from the second date to the first, in milliseconds (negative when the first is earlier). */
    public static long stringTimeSub(String first, String second) {
        return toMillis(first) - toMillis(second);
    }

    /** The date in the given pattern (e.g. "MM.dd HH:mm"). */
    public static String getPatternTime(String date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(toMillis(date)));
    }

    /** The day of date "yyyy-MM-dd". */
    public static String getTimeYmd(String date) {
        return getPatternTime(date, "yyyy-MM-dd");
    }

    /** The day of date as 今天 or 明天 when it is now's day or the next, else in the given pattern. */
    public static String getTodayNearDay(String now, String date, String pattern) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(toMillis(now));
        long time = toMillis(date);
        if (isSampleDay(day.getTimeInMillis(), time)) {
            return "今天";
        }
        day.add(Calendar.DAY_OF_MONTH, 1);
        if (isSampleDay(day.getTimeInMillis(), time)) {
            return "明天";
        }
        return getPatternTime(date, pattern);
    }

    /** The time from now to end in days and hours, e.g. "2天5小时" (0 when end has passed). */
    public static String subTimeDh(String end, String now) {
        long hours = Math.max(0, stringTimeSub(end, now)) / (60 * 60 * 1000);
        return hours / 24 + "天" + hours % 24 + "小时";
    }
}
