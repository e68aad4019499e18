/*
 * Supplies clock readings, splitting of second counts and date checks, built on the system clock
 * and the device's default time zone. The split helpers clamp negative input to zero. isToday and
 * isBeforeToday compare against the current local day, so their answers change with the time zone.
 */
package com.example.shared.foundation.utils

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

object KMPTimeUtil {

    fun getCurrentSeconds(): Long {
        return Clock.System.now().epochSeconds
    }

    fun getCurrentMilliSeconds(): Long {
        return Clock.System.now().toEpochMilliseconds()
    }

    fun formatUnit(unit: Int): String {
        // Pads only single digits: 5 gives "05", 12 stays "12".
        return if (unit < 10) {
            "0$unit"
        } else {
            unit.toString()
        }
    }

    fun getHourMinuteSecondModel(seconds: Int): HourMinuteSecondModel {
        if (seconds < 0) {
            return HourMinuteSecondModel(0, 0, 0)
        } else {
            // Hours are not capped at a day: 3725 gives 1 h, 2 min, 5 s, and 90000 gives 25 h.
            val hour = seconds / 3600
            val minute = seconds % 3600 / 60
            val second = seconds % 60
            return HourMinuteSecondModel(
                hour = hour,
                minute = minute,
                second = second,
            )
        }
    }

    fun getMinuteSecond(seconds: Int): String {
        return if (seconds < 0) {
            "00:00"
        } else {
            // Minutes keep counting past the hour, so 125 gives "02:05" and 6000 gives "100:00".
            val minute = seconds / 60
            val second = seconds % 60
            "${formatUnit(minute)}:${formatUnit(second)}"
        }
    }

    fun getMinuteSecondModel(seconds: Int): MinuteSecondModel {
        return if (seconds < 0) {
            MinuteSecondModel(0, 0)
        } else {
            val minute = seconds / 60
            val second = seconds % 60
            MinuteSecondModel(
                minute = minute,
                second = second,
            )
        }
    }
    
    data class HourMinuteSecondModel(
        val hour: Int,
        val minute: Int,
        val second: Int,
    )

    data class MinuteSecondModel(
        val minute: Int,
        val second: Int,
    )


    /**
     * Renders millis in local time as year-month-day hour:minute:second, followed by a space and
     * three millisecond digits, with each field zero-padded.
     */
    fun millisToFormatted(millis: Long): String {
        val instant = Instant.fromEpochMilliseconds(millis)
        val localDateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())

        val year = localDateTime.year.toString().padStart(4, '0')
        val month = localDateTime.monthNumber.toString().padStart(2, '0')
        val day = localDateTime.dayOfMonth.toString().padStart(2, '0')
        val hour = localDateTime.hour.toString().padStart(2, '0')
        val minute = localDateTime.minute.toString().padStart(2, '0')
        val second = localDateTime.second.toString().padStart(2, '0')
        /**
         * Nanoseconds are cut, not rounded, to whole milliseconds.
         */
        val millisPart = (localDateTime.nanosecond / 1_000_000).toString().padStart(3, '0')

        return "$year-$month-$day $hour:$minute:$second $millisPart"
    }

    fun nowMillis(): Long {
        return Clock.System.now().toEpochMilliseconds()
    }

    fun nowFormatted(): String {
        return millisToFormatted(Clock.System.now().toEpochMilliseconds())
    }

    fun todayStartMillis(): Long {
        val tz = TimeZone.currentSystemDefault()

        // Taking the local date and asking for its first instant, rather than subtracting the time
        // of day, gives the real start of the day even when a daylight-saving change moves it.
        val startOfDay = Clock.System.now()
            .toLocalDateTime(tz)
            .date
            .atStartOfDayIn(tz)

        return startOfDay.toEpochMilliseconds()
    }

    fun isBeforeToday(millis: Long): Boolean {
        return millis < todayStartMillis()
    }

    /**
     * Both instants are mapped into the same zone, so two times count as one day only if their
     * local dates match. Any failure gives false.
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        return try {
            val instant1 = Instant.fromEpochMilliseconds(timestamp1)
            val instant2 = Instant.fromEpochMilliseconds(timestamp2)
            val timeZone = TimeZone.currentSystemDefault()
            val localDate1 = instant1.toLocalDateTime(timeZone).date
            val localDate2 = instant2.toLocalDateTime(timeZone).date
            localDate1 == localDate2
        } catch (_: Exception) {
            false
        }
    }

    fun isToday(timestamp: Long): Boolean {
        // Zero and negative timestamps are never today.
        if (timestamp <= 0) {
            return false
        }
        // 当前时间的时间戳
        val currentTimestamp = Clock.System.now().toEpochMilliseconds()
        return isSameDay(
            timestamp,
            currentTimestamp,
        )
    }

}
