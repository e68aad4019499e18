package com.example.shared.platform

/**
 * 以属性形式读取的平台值（对应 Platform_android.kt 中的 getXxx() 实现）。
 */
val testEnvSystemProperty: Boolean?
    @JvmName("testEnvSystemPropertyValue") get() = getTestEnvSystemProperty()

/** 应用缓存目录的绝对路径。 */
fun kmpGetCacheDir(): String = PlatformContextProvider.getAndroidPlatformContext().appContext.cacheDir.absolutePath

/** 应用版本名。 */
val appVersionName: String
    @JvmName("appVersionNameValue") get() = getAppVersionName()

/** 应用版本号。 */
val appVersionCode: Long
    @JvmName("appVersionCodeValue") get() = getAppVersionCode()

/** 系统版本。 */
val systemVersion: String
    @JvmName("systemVersionValue") get() = getSystemVersion()

/** 设备名称（用户可见的设备名）。 */
val deviceName: String
    @JvmName("deviceNameValue") get() = getDeviceName()
