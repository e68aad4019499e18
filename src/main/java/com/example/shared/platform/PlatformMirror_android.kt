/*
 * Stores a mirroring delegate and opens the system cast settings screen.
 */
package com.example.shared.platform

import android.content.Intent

var mirrorPlatformDelegate: MirrorPlatformDelegate? = null

/**
 * 跳转到系统的无线投屏/电视投屏设置页面
 */
fun navigateToScreenMirrorSettings(context: Any?) {
    val appContext = PlatformContextProvider.getAndroidPlatformContext().appContext
    val intent = Intent("android.settings.CAST_SETTINGS").apply {
        // Needed because an application context, not an Activity, starts it.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    appContext.startActivity(intent)
}
