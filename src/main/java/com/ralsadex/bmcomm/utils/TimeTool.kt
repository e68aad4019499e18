package com.ralsadex.bmcomm.utils

import java.util.Formatter
import java.util.Locale

object TimeTool {
    /**
     * 格式化时间返回 days、dhms 格式
     *
     * @param milliseconds 毫秒
     * @return fist:以天为单位的时间;second:不足一天的时分秒部分对应的时间
     */
    @JvmStatic
    fun formatTimeDHMS(milliseconds: Long): Pair<String, String> {
        // Zero or negative input returns a zero-padded hour here, as does the formatted path
        // below.
        if (milliseconds <= 0) {
            return Pair("0", "00:00:00")
        }

        // 转换秒
        var seconds = milliseconds / 1000
        val secondTemp = 60
        val second = seconds % secondTemp
        seconds /= secondTemp

        // 转换分
        val minute = seconds % secondTemp
        seconds /= secondTemp

        // 转换时
        val hour = seconds % 24

        // 转换天
        val day = seconds / 24

        val builder = StringBuilder()
        val formatter = Formatter(
            builder, Locale.getDefault()
        )

        // "%02d" pads the hour with a zero. For example, 90061000 ms gives
        // ("1", "01:01:01").
        return Pair(day.toString(), formatter.format("%02d:%02d:%02d", hour, minute, second).toString())
    }
}
