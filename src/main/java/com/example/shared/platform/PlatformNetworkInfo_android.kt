/*
 * Android helpers that read the connected Wi-Fi IPv4 address and SSID and open the Wi-Fi settings
 * screen. Each accepts an untyped context that resolveContext turns into an Android Context. The
 * IP lookup returns null when Wi-Fi is off or no address is set. The SSID lookup reports through a
 * callback, first from the connection info and then from the configured network with the same
 * network id.
 */
package com.example.shared.platform

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import com.example.shared.foundation.utils.KmpLogUtils

private const val TAG = "PlatformNetworkInfo"
/**
 * Placeholder name, matched case-insensitively and treated as no SSID.
 */
private const val WIFI_SSID_NONE = "<unknown ssid>"

fun getConnectedWifiIP(context: Any?): String? {
    val androidContext = resolveContext(context) ?: return null
    val wifiManager = androidContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
    if (!wifiManager.isWifiEnabled) return null

    val wifiInfo = runCatching { wifiManager.connectionInfo }.getOrNull() ?: return null
    // For example, 0x0101A8C0 formats as 192.168.1.1.
    val ipInt = wifiInfo.ipAddress
    // Zero means no address is assigned, so the result is null rather than 0.0.0.0.
    if (ipInt == 0) return null

    // The address is stored little-endian: lowest byte is the first octet
    return String.format(
        "%d.%d.%d.%d",
        ipInt and 0xFF,
        ipInt shr 8 and 0xFF,
        ipInt shr 16 and 0xFF,
        ipInt shr 24 and 0xFF
    )
}

/**
 * A missing context or manager does not end early here: every such path reaches onResult(null), so
 * the callback runs exactly once.
 */
fun getConnectedWifiSSID(context: Any?, onResult: (String?) -> Unit) {
    val androidContext = resolveContext(context)
    val wifiManager = androidContext?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    if (wifiManager != null && !wifiManager.isWifiEnabled) {
        onResult(null)
        return
    }

    val wifiInfo = runCatching { wifiManager?.connectionInfo }.getOrNull()
    // Surrounding quotes are stripped, so "\"Home\"" becomes Home; blank or placeholder names fall
    // through to the fallback.
    wifiInfo?.ssid
        ?.removePrefix("\"")
        ?.removeSuffix("\"")
        ?.takeIf { it.isNotBlank() && !it.equals(WIFI_SSID_NONE, ignoreCase = true) }
        ?.let {
            onResult(it)
            // Non-local return from the let lambda, so onResult is not called a second time.
            return
        }

    // Fall back to the configured network matching the current network id
    val fallback = runCatching {
        val networkId = wifiInfo?.networkId
        wifiManager?.configuredNetworks
            ?.firstOrNull { network -> networkId != null && network.networkId == networkId }
            ?.SSID
            ?.removePrefix("\"")
            ?.removeSuffix("\"")
            ?.takeIf { it.isNotBlank() && !it.equals(WIFI_SSID_NONE, ignoreCase = true) }
    }.onFailure {
        // A failure is logged and the fallback becomes null.
        KmpLogUtils.w(TAG, "getConfiguredNetworks failed: ${it.message}")
    }.getOrNull()

    onResult(fallback)
}

fun navigateToNetworkSettingsPage(context: Any?) {
    val androidContext = resolveContext(context) ?: return
    androidContext.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS).apply {
        // NEW_TASK is needed because the context may be an application context rather than an
        // Activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    })
}

private fun resolveContext(context: Any?): Context? {
    // Anything that is not a Context, including null, uses the provider's app context; a throw
    // there yields null.
    if (context is Context) return context
    return runCatching { PlatformContextProvider.androidPlatformContext.appContext }.getOrNull()
}
