package cn.evvitra.ad.inland.support

import com.blankj.utilcode.util.Utils

object AppDirs {
    /** The account SDK's storage root, in the app's files folder. */
    fun rootDir(): String = Utils.getApp().filesDir.absolutePath + "/honghu"
}
