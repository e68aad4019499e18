/*
 * Supplies the Android side of the shared platform functions: cache size and clearing, restarting
 * or exiting the process, the key-value settings store, app and OS version data, a readable device
 * name, settings screens, a test-environment system property and the window secure flag. Functions
 * that need the app Context cast PlatformContextProvider.platformContext to
 * AndroidPlatformContext, so the provider must be filled before they run, and a context of another
 * type makes the cast throw. getDeviceName reads names from system settings and filters each
 * through isValidCustomName and isRawModelCode; when none is found it builds a name with
 * getBuildFallback and capitalize.
 */
package com.example.shared.platform

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.utils.FileUtils
import com.example.shared.utils.MD5
import com.russhwolf.settings.SharedPreferencesSettings
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Null or empty input gives "". A case-insensitive "huawei" prefix is replaced by "HUAWEI", so
 * "huawei nova" becomes "HUAWEI nova". Otherwise only the first character is uppercased, so "pixel
 * 7" becomes "Pixel 7" and "Pixel 7" is returned unchanged.
 */
private fun capitalize(str: String?): String {
    if (str.isNullOrEmpty()) return ""
    val strLower = str.lowercase(Locale.ROOT)
    if (strLower.startsWith("huawei")) {
        return "HUAWEI" + str.substring(6)
    }
    val first = str[0]
    return if (first.isUpperCase()) {
        str
    } else {
        first.uppercaseChar().toString() + str.substring(1)
    }
}

fun platform(): String = "android"
fun platformIsIOS(): Boolean = false

fun getCacheSizeInBytes(): Long {
    // The size is whatever FileUtils.calculateDirectorySize reports for the app's internal cache
    // directory; external caches are not included.
    val dir = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext.cacheDir
    return FileUtils.calculateDirectorySize(dir)
}

fun clearCache() {
    // Hands the same cache directory to FileUtils.deleteDirectoryContents.
    val dir = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext.cacheDir
    FileUtils.deleteDirectoryContents(dir)
}

/**
 * Starts a fresh copy of the app's launcher activity, then ends the current process so the new
 * launch runs in a new process. If the package has no launch intent, nothing happens and the app
 * keeps running.
 */
fun restartApp() {
    val context = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    if (intent != null) {
        // CLEAR_TASK with NEW_TASK drops the existing back stack. NEW_TASK is also required
        // because the activity is started from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        android.os.Process.killProcess(android.os.Process.myPid())
        // exitProcess runs only if killProcess has not already ended the process.
        exitProcess(0)
    }
}

fun exitApp() {
    android.os.Process.killProcess(android.os.Process.myPid())
    exitProcess(0)
}

/**
 * Android 平台的 Settings 实现。
 */
fun createSettings(): com.russhwolf.settings.Settings {
    val context = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext
    // 使用 SharedPreferences 存储数据
    val sharedPreferences = context.getSharedPreferences("TCastPrefs", Context.MODE_PRIVATE)
    return SharedPreferencesSettings(sharedPreferences)
}

/**
 * A null result from MD5.getMD5 is turned into an empty string, so callers never receive null.
 */
fun md5(data: String): String = MD5.getMD5(data) ?: ""

fun getAppVersionName(): String {
    val context = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    
    // A package without a versionName reports "Unknown".
    return packageInfo.versionName ?: "Unknown"
}

fun getAppVersionCode(): Long {
    val context = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    // PackageInfoCompat picks the long version code on newer API levels and the int versionCode on
    // older ones.
    return PackageInfoCompat.getLongVersionCode(packageInfo)
}

fun getSystemVersion(): String {
    return "Android ${Build.VERSION.RELEASE}"
}

fun getDeviceModule(): String {
    // 返回设备型号 (Build.MODEL)
    return  Build.MODEL ?: "Unknown"
}

/**
 * Decides whether a name looks like a bare model code rather than a user-chosen name. Null or
 * empty counts as a raw code. "Pixel 7" (space) and "my-phone-name-x" (hyphen, longer than 12) are
 * not raw codes. "V2145A" is a raw code, while "xiaomi13" is not, because it starts with a vendor
 * prefix.
 */
private fun isRawModelCode(name: String?): Boolean {
    if (name.isNullOrEmpty()) return true
    val trimmed = name.trim()
    if (trimmed.contains(" ") || (trimmed.contains("-") && trimmed.length > 12)) return false // 带空格或常见产品 slug 一般不是纯型号
    if (trimmed.matches(".*[\\u4E00-\\u9FA5].*".toRegex())) return false // 包含中文，不像纯型号
    // 纯字母数字/下划线/横线组成，类似于型号
    if (trimmed.matches("^[A-Za-z0-9_-]+$".toRegex())) {
        // A name matching Build.MODEL counts as raw even when it starts with one of the vendor
        // prefixes below.
        if (trimmed.equals(Build.MODEL, ignoreCase = true)) {
            return true
        }
        // 以常见厂商名开头的视为产品名，不算原始型号
        val lower = trimmed.lowercase(Locale.ROOT)
        if (!lower.startsWith("iqoo") &&
            !lower.startsWith("xiaomi") &&
            !lower.startsWith("huawei") &&
            !lower.startsWith("oppo")) {
            return true
        }
    }
    // Names with characters outside letters, digits, underscore and hyphen, such as "Mi.Phone",
    // also end here.
    return false
}


/**
 * A name is accepted only if it is non-empty, not a raw model code, not Build.MODEL and not
 * "unknown", ignoring case.
 */
private fun isValidCustomName(name: String?): Boolean {
    if (name.isNullOrEmpty()) return false
    if (isRawModelCode(name)) return false // 被判定为原始型号码
    // This catches model strings the raw-code check lets through, for example a Build.MODEL of
    // "Pixel 7", which contains a space.
    if (name.equals(Build.MODEL, ignoreCase = true)) return false
    if (name.equals("unknown", ignoreCase = true)) return false
    return true
}

/**
 * With BRAND "google" and MODEL "Pixel 7" this gives "Google Pixel 7". With BRAND "Redmi" and
 * MODEL "Redmi Note 9" the brand is already in the model, so only "Redmi Note 9" is returned.
 */
private fun getBuildFallback(): String {
    val manufacturer = Build.BRAND ?: ""
    val modelStr = Build.MODEL ?: ""
    // 型号已包含品牌时不再重复拼接品牌
    return if (modelStr.lowercase(Locale.ROOT).contains(manufacturer.lowercase(Locale.ROOT))) {
        capitalize(modelStr)
    } else {
        capitalize(manufacturer) + " " + modelStr
    }
}

fun getDeviceType(): String {
    // Brand and model are joined with no separator, e.g. "google" and "Pixel 7" give "googlePixel
    // 7".
    return Build.BRAND+Build.MODEL
}

fun getDeviceName(): String {
    // If appContext is null, the settings are never read and the Build-derived name is returned.
    val context = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext ?: run {
        KmpLogUtils.d("Platform", " getFriendlyDeviceName: context is null! Force fallback to Build.")
        return getBuildFallback()
    }

    var resultName: String? = null

    try {
        // 1. 获取标准 device_name
        val deviceName = Settings.Global.getString(context.contentResolver, "device_name")
        // The step-1 value is kept even when it fails validation, so it becomes the result if no
        // candidate key below qualifies.
        resultName = deviceName
        KmpLogUtils.d("Platform", "getFriendlyDeviceName: from Settings.Global = $deviceName")
        if (isValidCustomName(deviceName)) {
            return deviceName
        }
    } catch (e: Exception) {
        KmpLogUtils.w("Platform", "getFriendlyDeviceName: failed to read Settings.Global ${e.localizedMessage}")
    }

    // 2. 如果无效，才继续走备用方案顺序（如 bluetooth_name，Secure/Global）
    val candidates = arrayOf(
        "bluetooth_name",
        "unified_device_name",
        "local_device_name",
        "market_name"
    )

    // Keys are tried in order and the first valid name wins. For each key Settings.Secure is read
    // first and Settings.Global only when that is null or empty. An exception on one key skips it
    // and moves on.
    for (key in candidates) {
        try {
            val v = Settings.Secure.getString(context.contentResolver, key)
            val candidate = if (v.isNullOrEmpty()) {
                Settings.Global.getString(context.contentResolver, key)
            } else {
                v
            }
            if (isValidCustomName(candidate)) {
                resultName = candidate
                break
            }
        } catch (ignore: Exception) {}
    }

    // 3. 如果前面两步之后还是空，就只能裸回退 Build
    if (resultName.isNullOrEmpty()) {
        // Reached only when step 1 gave nothing and no candidate was accepted.
        return getBuildFallback()
    }
    return resultName
}

fun getAppName(): String {
    val context = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext
    // Returns the label shown in the launcher, resolved from the app's ApplicationInfo.
    val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
    return context.packageManager.getApplicationLabel(applicationInfo).toString()
}

fun getAppPackageName(): String {
    val context = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext
    return context.packageName
}

fun getPackageIdentifier(): String {
    val context = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext
    // Gives the same value as getAppPackageName.
    return context.packageName
}

@SuppressLint("NewApi")
fun openPlatformSettings() {
    val context = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext
    val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
    } else {
        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
    }
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

    try {
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            openApplicationDetailsSettings(context)
        }
    } catch (_: android.content.ActivityNotFoundException) {
        openApplicationDetailsSettings(context)
    }
}

private fun openApplicationDetailsSettings(context: Context) {
    val fallbackIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", context.packageName, null)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    // If even the details page cannot be resolved, nothing is opened and no error is reported.
    if (fallbackIntent.resolveActivity(context.packageManager) != null) {
        context.startActivity(fallbackIntent)
    }
}

/**
 * Reads a hidden system property through reflection. The value is trimmed and lowercased, so "
 * TRUE " gives true and "Off" gives false. Any unlisted value gives null, letting callers tell
 * "not configured" from an explicit off.
 */
fun getTestEnvSystemProperty(): Boolean? {
    return try {
        val clazz = Class.forName("android.os.SystemProperties")
        val get = clazz.getMethod("get", String::class.java)
        val raw = get.invoke(null, "persist.sys.tcast.testenv") as? String
        when (raw?.trim()?.lowercase(Locale.ROOT)) {
            "on", "1", "true", "yes", "y" -> true
            "off", "0", "false", "no", "n" -> false
            else -> null
        }
    } catch (_: Throwable) {
        // Catching Throwable also covers a missing class or method and any failure inside the
        // reflective call.
        null
    }
}

fun setWindowSecureFlag(enable: Boolean) {
    // Does nothing when the context is not Android or no activity is attached. FLAG_SECURE blocks
    // screenshots and screen recording of that window.
    val activity = (PlatformContextProvider.platformContext as? AndroidPlatformContext)?.activity ?: return
    if (enable) {
        activity.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        activity.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
    }
}
