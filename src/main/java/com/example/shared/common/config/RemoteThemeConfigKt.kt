package com.example.shared.common.config

import androidx.compose.ui.graphics.Color

/** 遥控器页的配色：浅色面板上的深色文字，深色浮层面板。 */
val remoteTextPrimary = Color(0xFF2B3145)
val remoteTextSecondary = Color(0xFF8A93A6)
val remotePanel = Color(0xE6202634)
val remoteAccent = Color(0xFF3A7BFF)
