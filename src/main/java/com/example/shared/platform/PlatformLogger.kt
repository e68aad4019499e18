package com.example.shared.platform

import android.util.Log

/**
 * 平台日志实现
 *
 * 所有级别均通过 android.util.Log.d 输出到 logcat。
 */
actual class PlatformLogger : IPlatformLogger {
    /**
     * A null msg is logged as an empty string.
     */
    actual override fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    actual override fun e(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    actual override fun i(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    actual override fun w(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }
}
