/*
 * Gates all logging behind one flag set by initConfig, joins the string arguments into one
 * message, and sends it to Logcat. The Local variants also pass the same message to
 * BaseLocalLogManager.writeLocalLog, which writes only once its stream is open. Info and debug
 * output is split into chunks, while warning and error messages go out in one call.
 */
package com.example.shared.app.utils

import android.util.Log

object BaseLogUtil {

    const val TAG = "BaseLogUtil"

    /**
     * False until initConfig(true) is called, so every logging method here does nothing by
     * default.
     */
    @JvmStatic
    var isEnableLog = false
        private set

    @JvmStatic
    fun initConfig(enable: Boolean) {
        isEnableLog = enable
        Log.d(TAG, "initLogConfig:enableLog:$enable")
    }

    @JvmStatic
    fun i(tag: String, vararg contents: String) {
        if (isEnableLog) {
            val longContent = joinContents(*contents)
            longLogI(tag, longContent)
        }
    }

    @JvmStatic
    fun iLocal(tag: String, vararg contents: String) {
        if (isEnableLog) {
            val logContent = joinContents(*contents)
            longLogI(tag, logContent)
            BaseLocalLogManager.writeLocalLog(tag, logContent)
        }
    }

    @JvmStatic
    fun d(tag: String, vararg contents: String) {
        if (isEnableLog) {
            val longContent = joinContents(*contents)
            longLogD(tag, longContent)
        }
    }

    @JvmStatic
    fun dLocal(tag: String, vararg contents: String) {
        if (isEnableLog) {
            val logContent = joinContents(*contents)
            longLogD(tag, logContent)
            BaseLocalLogManager.writeLocalLog(tag, logContent)
        }
    }

    @JvmStatic
    fun w(tag: String, vararg contents: String) {
        if (isEnableLog) {
            val logContent = joinContents(*contents)
            Log.w(tag, logContent)
        }
    }

    @JvmStatic
    fun wLocal(tag: String, vararg contents: String) {
        if (isEnableLog) {
            val logContent = joinContents(*contents)
            Log.w(tag, logContent)
            BaseLocalLogManager.writeLocalLog(tag, logContent)
        }
    }

    @JvmStatic
    fun e(tag: String, vararg contents: String) {
        if (isEnableLog) {
            val logContent = joinContents(*contents)
            Log.e(tag, logContent)
        }
    }

    @JvmStatic
    fun eLocal(tag: String, vararg contents: String) {
        if (isEnableLog) {
            val logContent = joinContents(*contents)
            Log.e(tag, logContent)
            BaseLocalLogManager.writeLocalLog(tag, logContent)
        }
    }

    @JvmStatic
    private fun joinContents(vararg contents: String?): String {
        val sb = StringBuilder()
        for (s in contents) {
            if (s != null) {
                sb.append(s).append(" ")
            }
        }
        return sb.toString()
    }

    @JvmStatic
    private fun longLogD(tag: String?, longContent: String) {
        var content = longContent
        val segmentSize = 2000 // 设置每段的最大长度，可以根据需求调整
        var i = 0
        // Splits into 2000-character pieces: a 4500-character message is logged as 2000, 2000 and
        // 500 characters, and an empty message logs nothing.
        while (i < content.length) {
            val endIndex = segmentSize.coerceAtMost(content.length - i) + i
            val segment = content.substring(i, endIndex)
            Log.d(tag, segment)
            i = endIndex
        }
    }

    @JvmStatic
    private fun longLogI(tag: String?, longContent: String) {
        // Same chunking as longLogD but with 1500-character pieces, so 4500 characters become
        // three full pieces.
        val segmentSize = 1500 // 设置每段的最大长度，可以根据需求调整
        var i = 0
        while (i < longContent.length) {
            val endIndex = segmentSize.coerceAtMost(longContent.length - i) + i
            val segment = longContent.substring(i, endIndex)
            Log.i(tag, segment)
            i = endIndex
        }
    }
}
