package com.example.shared.feature.mine.pages.appUpdate

/**
 * 版本更新弹窗状态
 */
data class UpdateDialogState(
    val visible: Boolean = false,
    val forceUpdate: Boolean = false,
    val content: String = "",
    val showNoLongerShow: Boolean = false,
    val noLongerShowChecked: Boolean = false,
    val onConfirm: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null
)
