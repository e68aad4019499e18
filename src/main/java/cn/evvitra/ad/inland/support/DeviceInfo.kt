package cn.evvitra.ad.inland.support

import android.os.Build

object DeviceInfo {
    fun brand(): String = Build.BRAND
    fun model(): String = Build.MODEL
}
