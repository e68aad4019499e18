package com.example.shared.feature.mine.pages.appUpdate

/**
 * 下载进度弹窗状态
 */
data class DownloadProgressDialogState(
    val visible: Boolean = false,
    val title: String = "正在下载更新",
    val progress: Int = 0,
    val max: Int = 100,
    val canCancel: Boolean = true,
    val onCancel: (() -> Unit)? = null
) {
    /**
     * 下载进度百分比
     */
    val percent: Int
        get() = if (max <= 0) 0 else ((progress * 100f) / max).toInt().coerceIn(0, 100)

    /**
     * 下载进度文本
     */
    val percentText: String
        get() = "$percent%"
}
