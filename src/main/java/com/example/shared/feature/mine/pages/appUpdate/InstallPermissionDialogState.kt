package com.example.shared.feature.mine.pages.appUpdate

/**
 * 安装权限提示弹窗状态
 */
data class InstallPermissionDialogState(
    val visible: Boolean = false,
    val title: String = "提示",
    val message: String = "安装应用需要打开未知来源权限，请到设置中开启后重试",
    val onConfirm: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null
)
