package com.ralsadex.libaccount.utils

import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import com.google.gson.Gson
import com.ralsadex.libaccount.bean.DeviceInfoBean
import com.ralsadex.libaccount.bean.DeviceInfoData
import com.ralsadex.libaccount.openapi.AccountBuilder

/** The device description the account server takes with a login (version, system, risk flags). */
object DeviceUtil {

    fun createDeviceJson(): String {
        val context = AccountBuilder.getInstance().appContext
        val bean = DeviceInfoBean(platform = "android", system = Build.VERSION.RELEASE)
        if (context != null) {
            bean.packageName = context.packageName
            bean.versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
            val developerMode = Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
            bean.data = DeviceInfoData(
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                developerMode = if (developerMode != 0) 1 else 0,
                bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime(),
                emulator = if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric")) 1 else 0
            )
        }
        return Gson().toJson(bean)
    }
}
