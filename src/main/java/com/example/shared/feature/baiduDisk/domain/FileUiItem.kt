package com.example.shared.feature.baiduDisk.domain

/**
 * 文件列表项 UI 模型，携带原始文件数据及格式化后的显示字段。
 */
data class FileUiItem(
    val rawData: BaiduFileItem,
    /** 格式化后的文件大小 */
    val displaySize: String,
    /** 格式化后的修改时间 */
    val displayTime: String
)
