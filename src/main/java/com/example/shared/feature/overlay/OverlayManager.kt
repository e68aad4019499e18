/*
 * Holds the on/off state of the app's overlays in Compose state, so composables that read a flag
 * recompose when it changes. The no-connection reminder lives in a single NoConnectState value:
 * each show call replaces it whole, and hiding copies it with visible turned off. The
 * discover-device sheet pairs its flag with a source string that showing sets and hiding clears.
 */
package com.example.shared.feature.overlay

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 覆盖层管理器 - 统一管理应用中的各种悬浮窗口
 */
class OverlayManager {
    var showDeviceNotConnect by mutableStateOf(false)

    var showDiscoverDevice by mutableStateOf(false)

    /** 发现设备弹窗触发来源；关闭弹窗时重置为空 */
    var discoverSource: String = ""

    /**
     * Readers are notified only when this value is reassigned, so callers replace it rather than
     * mutate it.
     */
    var noConnectState by mutableStateOf(NoConnectState())

    var showInterstitialAd by mutableStateOf(false)

    fun showNoConnectDialog() = showNoConnect(style = NoConnectStyle.Dialog)
    fun showNoConnectBanner(message: String? = null, onDismiss: (() -> Unit)? = null) =
        showNoConnect(style = NoConnectStyle.Banner, message = message, onDismiss = onDismiss)
    fun showNoConnectInline(message: String? = null, onDismiss: (() -> Unit)? = null) =
        showNoConnect(style = NoConnectStyle.Inline, message = message, onDismiss = onDismiss)

    // 轻提示条不显示关闭按钮
    fun showNoConnectSnackbar(message: String? = null, onDismiss: (() -> Unit)? = null) {
        // Built directly because showNoConnect has no close-button parameter.
        noConnectState = NoConnectState(
            visible = true,
            style = NoConnectStyle.Snackbar,
            message = message,
            showCloseButton = false,
            onDismiss = onDismiss
        )
    }

    fun showNoConnect(
        style: NoConnectStyle = NoConnectStyle.Dialog,
        message: String? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        // Any earlier message and callback are dropped, and showCloseButton takes its default of
        // true.
        noConnectState = NoConnectState(visible = true, style = style, message = message, onDismiss = onDismiss)
    }
    fun hideNoConnect() {
        // Style, message and onDismiss are kept, and onDismiss is not called here.
        noConnectState = noConnectState.copy(visible = false)
    }

    @Deprecated("请使用 showNoConnectDialog() 或 showNoConnectBanner()")
    fun showDeviceNotConnectDialog() = showNoConnectDialog()

    @Deprecated("请使用 hideNoConnect()")
    fun hideDeviceNotConnectDialog() = hideNoConnect()

    /**
     * 显示发现设备弹窗
     * @param discoverSource 触发来源
     */
    fun showDiscoverDeviceSheet(discoverSource: String = "") {
        showDiscoverDevice = true
        // A plain field, so changing it alone triggers no recomposition.
        this.discoverSource = discoverSource
    }

    fun hideDiscoverDeviceSheet() {
        showDiscoverDevice = false
        discoverSource = ""
    }

    fun showInterstitialAdOverlay() {
        showInterstitialAd = true
    }

    fun hideInterstitialAdOverlay() {
        showInterstitialAd = false
    }
}
