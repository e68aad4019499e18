/*
 * Static helpers that format a Date or the device clock into fixed digit patterns and convert
 * those strings back, plus labelling of a yyyyMMdd date as today, yesterday or earlier. There are
 * two labelling paths. formatDateTime returns a coded tag that modifyMyTime maps to a string
 * resource. modifyTime compares the digit fields directly and falls back to a dotted date. Each
 * method builds its own SimpleDateFormat, using the default locale and time zone, except
 * getCurrentDate, which stores its formatter in the shared static field.
 */
package com.ralsadex.tcast.home;

import android.content.Context;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具类 工具类
 *
 */
public class MyDateUtils {
    /**
     * Reassigned on every getCurrentDate call and read by no other method.
     */
    private static SimpleDateFormat sf = null;
    private static final String TAG = "MyDateUtils";

    /**
     * 获取 当前时间 到 分钟
     *
     * @param date
     * @return
     */
    public static String getCurrentDate(Date date) {
        // The CJK characters are literal text in the pattern, so the output reads month, 月, day,
        // 日, then 24-hour time.
        sf = new SimpleDateFormat("MM月dd日 HH:mm");
        String currentTime = sf.format(date);
        LogUtils.v(TAG, "now time is " + currentTime);
        return currentTime;
    }


    // 获取当前日期时间（20140627215224）年月日时分秒
    public static String getCurrentDateTime() {
        Date date = new Date();// 当前日期
        String dateFormat = "yyyyMMddHHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String stringFromDate = sdf.format(date);
        LogUtils.d(TAG, " stringFromDate = " + stringFromDate);
        return stringFromDate;
    }

    /**
     * 将日期格式化为 yyyyMMdd
     *
     * @param date
     * @return
     */
    public static String getCurrentDateYearMonthDay(Date date) {
        String dateFormat = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String stringFromDate = sdf.format(date);
        LogUtils.d(TAG, " stringFromDate = " + stringFromDate);
        return stringFromDate;
    }

    /**
     * 把 String型 转 Date型
     *
     * @param dateTimeStr
     * @return
     */
    public static Date convertDateTime(String dateTimeStr) {
        // Null and empty input both return null without parsing.
        if (dateTimeStr == null)
            return null;
        if (dateTimeStr.equalsIgnoreCase("")) {
            return null;
        }
        try {
            String dateFormat = "yyyyMMddHHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            // Input must follow the 14-digit pattern. Any parse failure is caught below and also
            // yields null.
            return sdf.parse(dateTimeStr);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a tag of a digit plus a word: "1today", "2yesterday" or "3early", or an empty string
     * for null or empty input.
     */
    public static String formatDateTime(String current) {
        LogUtils.i(TAG, "current data=" + current);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        if (current == null || "".equals(current)) {
            return "";
        }

        Date currentdate = null;
        try {
            currentdate = sdf.parse(current); // 播放时间
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // currentcalendar stays at the current instant, including time of day, because the three
        // set calls copy today's own fields back into it.
        Calendar mycalendar = Calendar.getInstance();
        Calendar currentcalendar = Calendar.getInstance();
        currentcalendar.set(Calendar.YEAR, mycalendar.get(Calendar.YEAR));
        currentcalendar.set(Calendar.MONTH, mycalendar.get(Calendar.MONTH));
        currentcalendar.set(Calendar.DATE, mycalendar.get(Calendar.DATE));

        // The parsed date has no time part, so mycalendar holds its midnight.
        mycalendar.setTime(currentdate);
        long ms3 = mycalendar.getTimeInMillis();
        long ms1 = currentcalendar.getTimeInMillis();

        // Dividing by the milliseconds in a day truncates. At 15:00, today's date gives 15h → 0 →
        // today, yesterday's gives 39h → 1, and two days back gives 63h → 2 → early. A future date
        // gives a negative value, which also counts as today.
        long result = (ms1 - ms3) / (3600 * 1000 * 24); // 时间差

        LogUtils.i(TAG, "days=" + result);
        if (result < 1) {
            return 1 + "today";
        }
        if (result >= 1 && result < 2) {
            return 2 + "yesterday";
        } else {
            return 3 + "early";
        }
    }

    //重写formatDateTime 返回“今天”、“昨天”
    public static String modifyMyTime(Context con, String currentTime) {
        // Tags are checked in order, and an input matching none gets the literal text "null".
        // currentTime must not be null.
        String time = "null";
        if (currentTime.contains("today")) {
            return con.getString(R.string.history_today);
        }
        if (currentTime.contains("yesterday")) {
            return con.getString(R.string.history_yesterday);
        }
        if (currentTime.contains("early")) {
            return con.getString(R.string.history_early);
        }

        return time;
    }

    /**
     * date must start with eight digits, yyyyMMdd, or substring and parseInt throw. The cases are
     * checked in order: same day, previous day in the same month, the 31 December to 1 January
     * year change, then a month change within the same year. Anything else becomes "yyyy.MM.dd"
     * built from the input digits.
     */
    public static String modifyTime(Context con, String date) {
        String result;
        String currentTime = getStringStartTime();
        String currentyear = currentTime.substring(0, 4);
        String currentmonth = currentTime.substring(4, 6);
        String currentday = currentTime.substring(6, 8);
        int current_year = Integer.parseInt(currentyear);
        int current_month = Integer.parseInt(currentmonth);
        int current_day = Integer.parseInt(currentday);
        String year = date.substring(0, 4);
        String month = date.substring(4, 6);
        String day = date.substring(6, 8);
        int current_day_int = Integer.parseInt(day);
        int day_year = Integer.parseInt(year);
        int day_month = Integer.parseInt(month);

        if (date.substring(0, 4).equals(currentyear) && date.substring(4, 6).equals(currentmonth)
                && date.substring(6, 8).equals(currentday)) {
            result = con.getString(R.string.history_today);
        } else if (date.substring(0, 4).equals(currentyear)
                && date.substring(4, 6).equals(currentmonth) && (current_day_int + 1) == current_day) {
            result = con.getString(R.string.history_yesterday);
        } else if ((day_year + 1) == current_year && date.substring(4, 8).equals("1231")
                && currentTime.substring(4, 8).equals("0101")) {
            result = con.getString(R.string.history_yesterday);
        } else if (day_year == current_year && (day_month + 1) == current_month) {
            if (isLeapYear(day_year)) {
                if (month.equals("02") && currentmonth.equals("03") && day.equals("29") && currentday.equals("01")) {
                    result = con.getString(R.string.history_yesterday);
                }
            } else {
                if (month.equals("02") && currentmonth.equals("03") && day.equals("28") && currentday.equals("01")) {
                    result = con.getString(R.string.history_yesterday);
                }
            }
            // Across a month boundary within one year, the last day of the month followed by day 01
            // counts as yesterday. Any other day gives the dotted date.
            Calendar dayCalendar = Calendar.getInstance();
            // Calendar months are zero-based, hence day_month - 1. Setting day 1 makes
            // getActualMaximum return that month's length, such as 29 for February in a leap year.
            dayCalendar.set(day_year, day_month - 1, 1);
            if (current_day_int == dayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) && currentday.equals("01")) {
                result = con.getString(R.string.history_yesterday);
            } else if (day.equals("31") && currentday.equals("01")) {
                result = con.getString(R.string.history_yesterday);
            } else {
                result = year + "." + month + "." + day;
            }

        } else {
            result = year + "." + month + "." + day;
        }
        return result;
    }

    private static boolean isLeapYear(int year) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. So 1900 is not a
        // leap year and 2000 is.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    public static String getStringStartTime() {
        Date d = new Date();
        String dateFormat = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        return sdf.format(d);
    }

    /**
     * 将时间格式化为 yyyy/mm/dd  2014/09/22
     */
    public static String formatDate(String timebable) {
        // A parse failure leaves the result as an empty string.
        SimpleDateFormat sdff = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdfff = new SimpleDateFormat("yyyy/MM/dd");
        String tbTime = "";
        try {
            Date date = sdff.parse(timebable);
            tbTime = sdfff.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tbTime;
    }

    /**
     * 将long型的time转成yyyy-mm-dd格式的时间  2014-09-22
     *
     * @param time 毫秒时间戳
     * @return
     */
    public static String getTimeInfo(long time) {
        String timeInfo = null;
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);// 获得年份
        timeInfo = "" + year + "-";

        // Calendar.MONTH is zero-based, so 1 is added. %02d pads single-digit months and days to
        // two digits.
        int month = calendar.get(Calendar.MONTH) + 1;// 获得月份
        timeInfo += String.format("%02d",month) + "-";

        int day = calendar.get(Calendar.DAY_OF_MONTH);// 获得天数
        timeInfo += String.format("%02d",day);

        return timeInfo;
    }

}
