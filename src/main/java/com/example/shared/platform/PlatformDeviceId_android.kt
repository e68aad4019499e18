/*
 * Returns the ANDROID_ID from the app context, falling back to a fresh random UUID when it is null
 * or blank, or when the lookup throws.
 */
package com.example.shared.platform

import java.util.UUID

/**
 * Android 平台获取设备唯一标识符
 * 使用 Android ID，这是一个基于设备签名和用户的 64 位十六进制字符串
 */
fun getDeviceId(): String {
    return try {
        val androidId = android.provider.Settings.Secure.getString(
            PlatformContextProvider.getAndroidPlatformContext().appContext.contentResolver,
            android.provider.Settings.Secure.ANDROID_ID
        )
        // The fallback UUID is not stored, so each fallback call returns a different value.
        if (androidId.isNullOrBlank()) UUID.randomUUID().toString() else androidId
    } catch (_: Exception) {
        // 如果获取失败，生成一个随机 UUID 作为后备方案
        UUID.randomUUID().toString()
    }
}
