package com.example.shared.feature.search.components

import androidx.compose.ui.unit.dp
import com.example.shared.common.config.color4F6EF7
import com.example.shared.common.config.color999999
import com.example.shared.common.config.colorBlack70
import com.example.shared.common.config.colorBlack90
import com.example.shared.common.config.colorF5F8FB
import com.example.shared.common.config.ThemeRed

// 搜索页背景色。
val SearchPageBackground = colorF5F8FB

// 搜索页主文字颜色。
val SearchTextPrimary = colorBlack90

// 搜索页二级文字颜色。
val SearchTextSecondary = colorBlack70

// 搜索页弱说明文字颜色。
val SearchTextTertiary = color999999

// 搜索页主题红色。
val SearchRed = ThemeRed

// 搜索页蓝色。
val SearchBlue = color4F6EF7

// 搜索页内边距 20dp。
val SearchPagePadding = 20.dp
