/*
 * Static helpers that format and parse dates, mostly in the compact patterns yyyyMMddHHmmss and
 * yyyyMMdd, and turn days into history-list labels. Each method builds its own SimpleDateFormat or
 * Calendar, so no formatter is shared between calls. formatDateTime turns a yyyyMMdd day into the
 * marker "3today", "2yesterday" or a yyyy-MM-dd string. modifyMyTime or modifyMyTimeV2 then swap
 * those markers for localized resource strings. getEndDate moves the current time back by whole
 * days, and getOldDateLong and getOldDateString give that result as epoch milliseconds or as a
 * yyyyMMddHHmmss string. All of it uses the device's default time zone and locale.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tcast.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDateUtils {

    private static SimpleDateFormat dateFormat = null;

    private static final String TAG = "MyDateUtils";


    /**
     * 获取当前的日期时间
     *
     * @return yyyyMMddHHmmss(String)
     */
    public static String getCurrentDateTime() {
        // Each field is zero-padded to a fixed width, for example month 3 becomes 03, so the
        // 14-digit stamps sort as text in time order.
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String stringFromDate = formatter.format(date);
        Log.d(TAG, " stringFromDate = " + stringFromDate);
        return stringFromDate;
    }

    /**
     * Formats the given date, not the current one, with the same yyyyMMdd pattern that
     * formatDateTime and formatDate parse.
     */
    public static String getCurrentDateYearMonthDay(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyyMMdd");
        String stringFromDate = formatter.format(date);
        Log.d(TAG, " stringFromDate = " + stringFromDate);
        return stringFromDate;
    }

    /**
     * Returns null for null, for "" and for any text the parser rejects, so callers must check for
     * null. The default parser is lenient, so out-of-range fields roll over instead of failing.
     */
    public static Date convertDateTime(String dateStr) {
        if (dateStr == null) {
            return null;
        } else if (dateStr.equalsIgnoreCase("")) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return date;
    }


    /**
     * yyyyMMdd转换成本项目要显示的样式
     *
     * @param receivedtime
     * @return
     */
    public static String formatDateTime(String receivedtime) {

        Log.i(TAG, "current data=" + receivedtime);
        SimpleDateFormat dateFormatSecond = new SimpleDateFormat("yyyyMMdd");
        // The result stays "unknown" when the text does not parse, because receivedtimeDate then
        // stays null and the day comparison below is skipped.
        String result = "unknown";
        Date receivedtimeDate = null;
        if (receivedtime == null || "".equals(receivedtime))
            return "";
        else {
            try {
                receivedtimeDate = dateFormatSecond.parse(receivedtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar dataCalendar = Calendar.getInstance();
            long receivedtimeMillis = 0;

            // Both calendars start at the current instant, so copying year, month and day from
            // dataCalendar leaves todayCalendar at now, not at midnight.
            Calendar todayCalendar = Calendar.getInstance();
            todayCalendar.set(Calendar.YEAR, dataCalendar.get(Calendar.YEAR));
            todayCalendar.set(Calendar.MONTH, dataCalendar.get(Calendar.MONTH));
            todayCalendar.set(Calendar.DAY_OF_MONTH, dataCalendar.get(Calendar.DATE));

            if (null != receivedtimeDate) {
                dataCalendar.setTime(receivedtimeDate);
                receivedtimeMillis = dataCalendar.getTimeInMillis();

                long receivedtimeDay = receivedtimeMillis;
                long todatDay = todayCalendar.getTimeInMillis();
                // This counts whole days from midnight of the parsed day to now, truncated. The
                // same day gives 0. The day before gives 1, since now minus that midnight lies
                // between 24 and 48 hours. Two days back gives 2, which takes the dated branch. A
                // future day gives a count below 1 and is also labelled today.
                long days = ((todatDay - receivedtimeDay) / (60 * 60 * 1000 * 24));

                Log.i(TAG, "days=" + days);

                if (days < 1) {
                    result = "3today";
                } else if (days == 1) {
                    result = "2yesterday";
                } else {
                    result = dateToStr(receivedtimeDate);
                }
            }
        }
        return result;
    }

    // ---时间转化为字符串
    public static String dateToStr(Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(date);
    }

    /**
     * Matches by substring, so the prefixed markers from formatDateTime are found; any other text,
     * such as a yyyy-MM-dd date, comes back unchanged. time must not be null.
     */
    public static String modifyMyTime(Context context, String time) {
        if (time.contains("today")) {
            time = context.getString(R.string.tcast_history_today);
        } else if (time.contains("yesterday")) {
            time = context.getString(R.string.tcast_history_yesterday);
        }
        return time;
    }

    /**
     * Works like modifyMyTime, except every value that is neither today nor yesterday, including
     * "unknown" and "", becomes the earlier label.
     */
    public static String modifyMyTimeV2(Context context, String time) {
        if (time.contains("today")) {
            time = context.getString(R.string.tcast_history_today);
        } else if (time.contains("yesterday")) {
            time = context.getString(R.string.tcast_history_yesterday);
        } else {
            time = context.getString(R.string.tcast_earlier);
        }
        return time;
    }

    /*
    闰年就是能被4整除而不能被100整除，或是能被400整除的年份。
     */
    private static boolean isLeapYear(int year) {
        // For example 1900 gives false (divisible by 100 but not by 400) and 2000 gives true
        // (divisible by 400).
        return ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0));
    }

    /**
     * Returns today's date as yyyyMMdd, in the form formatDateTime and formatDate expect.
     */
    public static String getStringStartTime() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(date);
    }

    /**
     * Rewrites a yyyyMMdd day as yyyy/MM/dd. On a parse failure the exception is printed and "" is
     * returned.
     */
    public static String formatDate(String time) {
        SimpleDateFormat dateFormatSecond = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String result = "";
        try {
            Date date = dateFormatSecond.parse(time);
            result = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getTimeInfo(long milliTime) {
        // 转换为Date对象
        Date date = new Date(milliTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months count from 0, so 1 is added. With padding, month index 0 and day 7 print
        // as 01 and 07.
        return calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static Date getEndDate(int dateAgo) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        Calendar cl = Calendar.getInstance();
        cl.setTime(date);
        // The default Calendar is lenient, so a day at or below zero rolls into earlier months.
        // For example, day 3 minus 7 gives -4, which normalizes to day 26 of a 30-day previous
        // month. The time of day is kept.
        cl.set(Calendar.DATE, cl.get(Calendar.DATE) - dateAgo);
        date = cl.getTime();
         try {
             // Formatting and parsing again at second precision drops the milliseconds, so the
             // result is the shifted instant cut to a whole second. A parse failure yields null.
             date = formatter.parse(formatter.format(date));
         } catch (ParseException e) {
             e.printStackTrace();
             date = null;
         }
        return date;
    }

    /**
     * Epoch milliseconds of getEndDate(dateAgo), or 0 when that call returned null.
     */
    public static long getOldDateLong(int dateAgo) {
        long stringFromDate = 0;
        Date date = MyDateUtils.getEndDate(dateAgo);
        if (date != null) {
            stringFromDate =  date.getTime();
        }
        return stringFromDate;
    }

    /**
     * The same instant as getOldDateLong, written as yyyyMMddHHmmss, or "" when getEndDate
     * returned null.
     */
    public static String getOldDateString(int dateAgo) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String stringFromDate = "";
        Date date = MyDateUtils.getEndDate(dateAgo);
        if (date != null) {
            stringFromDate = formatter.format(date);
        }
        return stringFromDate;
    }
}
