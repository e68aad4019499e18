package cn.evvitra.ad.inland.support

import android.util.Log

object Logger {
    private const val TAG = "AccountSDK"

    fun d(msg: String) { Log.d(TAG, msg) }
    fun log(msg: String) { Log.i(TAG, msg) }
}
