package cn.evvitra.ad.inland.support

import android.app.Activity
import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.webkit.WebView
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Locale

/** One display of the device, as the page reads it. */
data class DisplayInfo(
    val id: String,
    val width: Int,
    val height: Int,
    val refreshRate: Int,
    val bitDepth: Int,
    val scaleX: Double,
    val scaleY: Double,
    val isDefault: Boolean,
)

/** The device as the page's getSystemInfo reads it. */
data class SystemInfo(
    val deviceType: String,
    val deviceOem: String,
    val processorCount: Int,
    val navBarHeight: Int,
    val processorType: String,
    val systemMemorySize: Long,
    val graphicsMemorySize: Long,
    val language: String,
    val graphicsDeviceName: String,
    val version: String,
    val deviceName: String,
    val platform: String,
    val system: String,
    val processorFrequency: Long,
    val pixelRatio: Double,
    val model: String,
    val statusBarHeight: Int,
    val deviceModel: String,
    val brand: String,
    val uiModeType: Int,
    val deviceUUID: String,
    val channelCode: String,
    val networkType: String,
)

/** Reads [SystemInfo] from the running device. */
object SystemInfoProvider {
    @JvmStatic
    fun get(context: Context, storage: KeyValueStore): SystemInfo {
        val resources = context.resources
        val memory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memory)
        val uiMode = (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType ?: 0
        return SystemInfo(
            deviceType = if (uiMode == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) "tv" else "phone",
            deviceOem = Build.MANUFACTURER.orEmpty(),
            processorCount = Runtime.getRuntime().availableProcessors(),
            navBarHeight = dimen(context, "navigation_bar_height"),
            processorType = Build.SUPPORTED_ABIS.firstOrNull().orEmpty(),
            systemMemorySize = memory.totalMem,
            graphicsMemorySize = 0L,
            language = Locale.getDefault().toLanguageTag(),
            graphicsDeviceName = "",
            version = AppInfo.versionName(),
            deviceName = Build.DEVICE.orEmpty(),
            platform = "Android",
            system = "Android ${Build.VERSION.RELEASE}",
            processorFrequency = 0L,
            pixelRatio = resources.displayMetrics.density.toDouble(),
            model = Build.MODEL.orEmpty(),
            statusBarHeight = dimen(context, "status_bar_height"),
            deviceModel = Build.PRODUCT.orEmpty(),
            brand = Build.BRAND.orEmpty(),
            uiModeType = uiMode,
            deviceUUID = DeviceIdProvider.getDeviceId(storage),
            channelCode = AppInfo.channelCode(),
            networkType = networkType(context),
        )
    }

    private fun dimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id == 0) 0 else context.resources.getDimensionPixelSize(id)
    }

    private fun networkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
        val capabilities = runCatching { manager.getNetworkCapabilities(manager.activeNetwork) }.getOrNull() ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }
}

/** What the page gets from system/init: the app, the game server, the session and the web view. */
object InitJsonBuilder {
    @JvmStatic
    fun build(activity: Activity, storage: KeyValueStore, webView: WebView): JsonObject {
        val session = UserSessionStore.INSTANCE.snapshot
        return buildJsonObject {
            put("appId", AppInfo.appId())
            put("channel", AppInfo.channel())
            put("channelCode", AppInfo.channelCode())
            put("project", AppInfo.project())
            put("sdkVersion", AppInfo.sdkVersion())
            put("packageName", activity.packageName)
            put("versionName", AppInfo.versionName())
            put("platform", "android")
            put("baseUrl", AppInfo.apiBaseUrl())
            put("gameUrl", AppInfo.gameUrl())
            put("deviceId", DeviceIdProvider.getDeviceId(storage))
            put("userAgent", webView.settings.userAgentString.orEmpty())
            put("userId", session.userId)
            put("memberId", session.memberId)
            put("token", session.userToken)
            put("loginType", session.loginType)
            put("isDeviceLogin", session.isDeviceLogin)
        }
    }
}

/** Adds a cache-busting time to a page URL, once. */
object CacheTimestampUtils {
    fun appendTimestamp(url: String, now: Long): String =
        if (android.net.Uri.parse(url).getQueryParameter("_t") != null) url else UrlParams.appendQuery(url, "_t", now.toString())
}
