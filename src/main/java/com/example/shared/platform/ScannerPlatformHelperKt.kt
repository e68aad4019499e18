/*
 * Routes a scanned QR string through a fixed chain of handlers and checks, and parses query-string
 * payloads into ScannedDeviceInfo. The code-cast and URL handlers get the first chance to consume
 * the text. Otherwise the parsed device must have its connect fields, Wi-Fi must be connected and
 * the hotspot off, and a single ping then decides between ready-to-connect and the same-Wi-Fi
 * prompt.
 */
@file:JvmName("ScannerPlatformHelperKt")

package com.example.shared.platform

import com.example.shared.foundation.utils.KmpLogUtils

private const val TAG = "ScannerPlatformHelper"

fun handleScanResult(
    result: String,
    activity: Any?,
    isWifiConnected: Boolean,
    onInvalid: () -> Unit,
    onShowTvUpdate: () -> Unit,
    onShowUnsupportedAp: () -> Unit,
    onShowConnectSameWifi: () -> Unit,
    onShowConnectSameWifiV2: () -> Unit,
    onStartRecognizing: () -> Unit,
    onStopRecognizing: () -> Unit,
    onReadyToConnect: (ScannedDeviceInfo) -> Unit,
    onConsumedWithoutAlert: () -> Unit,
) {
    // Trimming first makes whitespace-only input invalid, and every later step sees the trimmed
    // text.
    val normalized = result.trim()
    if (normalized.isEmpty()) {
        onInvalid()
        return
    }
    // Order matters: a handler returning true ends the flow with no alert, so a code-cast match is
    // never also treated as a URL or a device payload.
    if (ScannerPlatformHelper.handleCodeCast(normalized, activity)) {
        KmpLogUtils.d(TAG, "handleCodeCast consumed result")
        onConsumedWithoutAlert()
        return
    }
    if (ScannerPlatformHelper.handleTCastUrl(normalized, activity)) {
        KmpLogUtils.d(TAG, "handleTCastUrl consumed result")
        onConsumedWithoutAlert()
        return
    }
    val deviceInfo = parseScannedDeviceInfo(normalized)
    if (deviceInfo == null) {
        onInvalid()
        return
    }
    if (!deviceInfo.hasConnectFields) {
        onShowTvUpdate()
        return
    }
    if (!isWifiConnected) {
        onShowConnectSameWifi()
        return
    }
    if (ScannerPlatformHelper.isWifiApOpen()) {
        onShowUnsupportedAp()
        return
    }
    if (deviceInfo.ip.isBlank()) {
        onShowConnectSameWifiV2()
        return
    }
    onStartRecognizing()
    // One ping with timeout 3 is sent; the callbacks run on the main thread, and onStopRecognizing
    // always runs before the outcome callback.
    ScannerPlatformHelper.ping(
        ip = deviceInfo.ip,
        pingCount = 1,
        timeout = 3,
    ) { isConnected ->
        onStopRecognizing()
        if (isConnected) {
            onReadyToConnect(deviceInfo)
        } else {
            onShowConnectSameWifi()
        }
    }
}

fun parseScannedDeviceInfo(result: String): ScannedDeviceInfo? {
    // Everything after the first '?' is the query; text with no '?', or with a blank query, yields
    // null.
    val queryString = result.substringAfter('?', "")
    if (queryString.isBlank()) return null
    val queryMap = queryString
        .split('&')
        .mapNotNull { part ->
            val separator = part.indexOf('=')
            // Pieces with no '=' or an empty key are dropped, values are kept raw with no
            // percent-decoding, and a repeated key keeps its last value through toMap.
            if (separator <= 0) null else part.substring(0, separator) to part.substring(separator + 1)
        }
        .toMap()
    val ip = queryMap["ip"].orEmpty()
    val deviceId = queryMap["deviceId"]
    val qrType = queryMap["qrtype"]?.toIntOrNull()
    if (ip.isNotBlank() && !deviceId.isNullOrBlank() && qrType != null) {
        return ScannedDeviceInfo(
            ip = ip,
            mac = queryMap["mac"],
            senderName = queryMap["sendername"] ?: queryMap["deviceType"],
            protocolVersion = queryMap["protocalversion"],
            functionCode = queryMap["functioncode"],
            deviceId = deviceId,
            qrType = qrType,
            format = ScanQrFormat.NEW,
        )
    }
    // Legacy needs non-blank tvtype, ip and ssid; tvtype and ssid are only checked and are not
    // stored.
    val isLegacyWifi = queryMap["tvtype"]?.isNotBlank() == true &&
        ip.isNotBlank() &&
        queryMap["ssid"]?.isNotBlank() == true
    if (isLegacyWifi) {
        return ScannedDeviceInfo(
            ip = ip,
            mac = queryMap["mac"],
            senderName = queryMap["sendername"],
            protocolVersion = queryMap["protocalversion"],
            functionCode = queryMap["functioncode"],
            deviceId = deviceId,
            qrType = null,
            format = ScanQrFormat.LEGACY,
        )
    }
    return null
}
