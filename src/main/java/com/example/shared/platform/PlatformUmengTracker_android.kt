/*
 * Sends custom analytics events and reads the Umeng device id, using the application context from
 * PlatformContextProvider.
 */
package com.example.shared.platform

import com.example.shared.foundation.utils.KmpLogUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

private const val TAG = "UmengTracker"

fun platformUmengTrackEvent(eventId: String, params: Map<String, String>) {
    val context = PlatformContextProvider.androidPlatformContext.appContext
    // A failed event send is logged with its stack trace and swallowed, so tracking never
    // interrupts the caller.
    runCatching {
        MobclickAgent.onEventObject(context, eventId, params)
    }.onFailure { e ->
        KmpLogUtils.e(TAG, "umeng trackEvent failed: $eventId", e.stackTraceToString())
    }
}

fun platformUmengGetDeviceId(): String? {
    val context = PlatformContextProvider.androidPlatformContext.appContext
    // Any exception becomes null, the same result as having no id.
    return runCatching { UMConfigure.getUMIDString(context) }.getOrNull()
}
