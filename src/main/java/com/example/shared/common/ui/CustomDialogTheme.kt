package com.example.shared.common.ui

import androidx.compose.ui.graphics.Color

/**
 * @description 默认dialog主题样式
 */
data class CustomDialogTheme (
    val titleColor:Color,
    val subTitleColor:Color,
    val descriptionContentColor:Color,
    val cancelColor :Color,
    val determineColor:Color
)
