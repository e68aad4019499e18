/*
 * Helpers for wall-clock and boot-relative time: reading the current time in milliseconds or
 * seconds, formatting timestamps with fixed patterns, finding the start of a day, and comparing
 * calendar days. Most methods build a fresh SimpleDateFormat or Calendar on each call in the
 * default time zone. getToday(pattern) and isTeenModeProtectTimeRange request a "UTC+8" zone by ID
 * instead. moreThan works on elapsed-realtime seconds, so its start value must come from
 * getElapsedRealtimeSeconds rather than from wall-clock time.
 */
package com.example.shared.app.utils

import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object BaseTimeUtils {

    const val TAG = "BaseTimeUtils"

    /**
     * 86,400,000 milliseconds.
     */
    const val ONE_DAY = 24 * 60 * 60 * 1000L

    /**
     * 获取当前时间戳
     */
    @JvmStatic
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * 获取当前时间戳（秒单位）
     */
    @JvmStatic
    fun getCurrentTimeSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }

    @JvmStatic
    fun getToday(): String {
        return getToday("yyyy-MM-dd")
    }

    /**
     * 格式化日期
     */
    @JvmStatic
    fun formatTime(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.format(Date(time))
    }

    /**
     * 格式化日期
     */
    @JvmStatic
    fun formatTimeHHMMddHHmm(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return simpleDateFormat.format(Date(time))
    }

    /**
     * 格式化日期
     */
    @JvmStatic
    fun formatTimeHHMMddHHmmSlash(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
        return simpleDateFormat.format(Date(time))
    }

    /**
     * 按与当前时间的远近格式化时间：今天、昨天、今年或更早
     */
    @JvmStatic
    fun formatTimestamp(timestamp: Date): String {
        val currentDate = Calendar.getInstance()
        val targetDate = Calendar.getInstance()
        targetDate.time = timestamp

        // The same year, month and day means today, shown as hour and minute only. Otherwise the
        // checks fall through to yesterday, then this year, then the full pattern with the year.
        if (currentDate.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR)
            && currentDate.get(Calendar.MONTH) == targetDate.get(Calendar.MONTH)
            && currentDate.get(Calendar.DAY_OF_MONTH) == targetDate.get(Calendar.DAY_OF_MONTH)
        ) {
            return SimpleDateFormat("HH:mm").format(timestamp)
        }
        // Applies only when the current hour is before 12:00 and the target falls on the
        // previous calendar day.
        val yesterday = currentDate.clone() as Calendar
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        if (currentDate.get(Calendar.HOUR_OF_DAY) < 12
            && yesterday.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR)
            && yesterday.get(Calendar.DAY_OF_YEAR) == targetDate.get(Calendar.DAY_OF_YEAR)
        ) {
            return SimpleDateFormat("\u6628\u5929 HH:mm").format(timestamp)
        }
        // Any other date in the current calendar year uses month and day without the year.
        if (currentDate.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR)) {
            return SimpleDateFormat("MM\u6708dd\u65e5 HH:mm").format(timestamp)
        }
        return SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm").format(timestamp)
    }

    /**
     * 获取当前时间戳（设备启动时间到现在，毫秒单位）
     */
    @JvmStatic
    fun getElapsedRealtimeMillis(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * 获取当前时间戳（设备启动时间到现在，秒单位）
     */
    @JvmStatic
    fun getElapsedRealtimeSeconds(): Long {
        return SystemClock.elapsedRealtime() / 1000
    }

    /**
     * 判断时间是否比指定天数前还早
     */
    @JvmStatic
    fun moreThan(start: Long, day: Long): Boolean {
        // day is converted to seconds, so with day = 2 the result is true once 172,800 or more
        // seconds have passed since start.
        return getElapsedRealtimeSeconds() - start >= day * 24 * 60 * 60
    }

    /**
     * 获取指定时间戳当天起始时间（以零点为准）
     */
    @JvmStatic
    fun getStartDateByMillis(milliseconds: Long): Date {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliseconds

        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val second = calendar[Calendar.SECOND]
        val millisecond = calendar[Calendar.MILLISECOND]

        // Subtracts the part of the day already elapsed; for 10:30:15.250 that removes 36,000,000
        // + 1,800,000 + 15,000 + 250 = 37,815,250 ms and lands on midnight.
        return Date(milliseconds - hour * 60 * 60 * 1000 - minute * 60 * 1000 - second * 1000 - millisecond)
    }

    /**
     * 获取今日起始时间
     */
    @JvmStatic
    fun getStartDateToday(): Date {
        return getStartDateByMillis(getCurrentTimeMillis())
    }

    @JvmStatic
    fun getToday(pattern: String): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+8"))
        // apply logs the formatted string at debug level and still returns it unchanged.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time).apply {
            BaseLogUtil.d(TAG, this)
        }
    }

    /**
     * 判断时间是否为隔天时间
     */
    @JvmStatic
    fun isNextDay(previousTime: Long): Boolean {
        // 将时间转换为日历对象
        val previousDate = Calendar.getInstance().apply { timeInMillis = previousTime }
        val currentDate = Calendar.getInstance()

        // 获取期望日期（前一天的 24 点）
        val expectedDate = previousDate.clone() as Calendar
        // Adding one day to the earlier time handles month and year rollover, so a previousTime on
        // 31 December matches a current date of 1 January; the time of day is ignored.
        expectedDate.add(Calendar.DAY_OF_YEAR, 1)

        // 检查当前日期的日期部分
        return currentDate.get(Calendar.YEAR) == expectedDate.get(Calendar.YEAR)
                && currentDate.get(Calendar.MONTH) == expectedDate.get(Calendar.MONTH)
                && currentDate.get(Calendar.DAY_OF_MONTH) == expectedDate.get(Calendar.DAY_OF_MONTH)
    }

    @JvmStatic
    fun fromDays(dayCount: Int): Long {
        // Int times Long yields a Long, so fromDays(2) is 172,800,000 with no Int overflow.
        return dayCount * ONE_DAY
    }

    @JvmStatic
    fun isTeenModeProtectTimeRange(): Boolean {
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+8"))
        // Formatting as HHmm turns 21:59 into 2159 and 05:30 into 530, so the range check below is
        // a plain integer comparison that wraps past midnight.
        val hour: Int = SimpleDateFormat("HHmm", Locale.getDefault()).format(calendar.time).toInt().apply {
            BaseLogUtil.d(TAG, "" + this)
        }
        // True from 22:00 through 05:59 inclusive.
        return (hour >= 2200 || hour < 600)
    }
}
