/*
 * One snapshot of the no-connection reminder: hidden by default, dialog style, close button shown.
 */
package com.example.shared.feature.overlay

data class NoConnectState(
    val visible: Boolean = false,           // 是否显示
    val style: NoConnectStyle = NoConnectStyle.Dialog,
    val message: String? = null,            // 自定义提示文案
    val showCloseButton: Boolean = true,    // 是否显示关闭按钮
    val onDismiss: (() -> Unit)? = null
)
