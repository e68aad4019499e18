package com.example.shared.common.config

import androidx.compose.ui.graphics.Color

/** 我的/历史页的文字颜色：主文字深色，次要文字灰色。 */
val primaryTextDark = Color(0xFF222222)
val secondaryTextGray = Color(0xFF999999)
