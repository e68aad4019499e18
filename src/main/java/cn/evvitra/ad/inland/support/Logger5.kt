package cn.evvitra.ad.inland.support

import android.util.Log

/** The HYP SDK's log, on the Android log. */
object Logger5 {
    fun d(tag: String, message: () -> String) {
        Log.d(tag, message())
    }

    fun p(tag: String, message: () -> String) {
        Log.i(tag, message())
    }

    fun w(tag: String, message: () -> String) {
        Log.w(tag, message())
    }

    fun e(tag: String, throwable: Throwable? = null, message: () -> String) {
        Log.e(tag, message(), throwable)
    }
}
