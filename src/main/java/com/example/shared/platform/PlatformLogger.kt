/*
 * Implements IPlatformLogger for logcat; a null message is sent as an empty string, and a null tag
 * is passed to Log as is.
 */
package com.example.shared.platform

import android.util.Log

/**
 * 平台日志实现
 *
 * 所有级别均通过 android.util.Log.d 输出到 logcat。
 */
class PlatformLogger : IPlatformLogger {
    override fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    override fun e(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    override fun i(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    override fun w(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }
}
