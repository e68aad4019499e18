/*
 * Defines the shared Compose palette as top-level colors, each built from a 32-bit ARGB literal
 * whose top byte is alpha. The white and black series keep one RGB and vary only alpha. Each
 * numeric suffix gives the opacity percent: 0xE6 is 230 of 255, about 90%, and 0x80 is 128 of 255,
 * about 50%. The other entries are solid colors named by role or by their RGB hex.
 */
package com.example.shared.common.config

import androidx.compose.ui.graphics.Color

val colorWhite = Color(0xFFFFFFFF)
val colorWhite90 = Color(0xE6FFFFFF)
val colorWhite80 = Color(0xCCFFFFFF)
val colorWhite70 = Color(0xB3FFFFFF)
val colorWhite60 = Color(0x99FFFFFF)
val colorWhite50 = Color(0x80FFFFFF)
val colorWhite40 = Color(0x66FFFFFF)
val colorWhite30 = Color(0x4DFFFFFF)
val colorWhite20 = Color(0x33FFFFFF)
val colorWhite12 = Color(0x1FFFFFFF)
val colorWhite10 = Color(0x1AFFFFFF)
val colorWhite8 = Color(0x14FFFFFF)
val colorWhite6 = Color(0x0FFFFFFF)
val colorWhite5 = Color(0x0DFFFFFF)
val colorWhite4 = Color(0x0AFFFFFF)
val colorWhite2 = Color(0x05FFFFFF)

val colorBlack = Color(0xFF000000)
val colorBlack90 = Color(0xE6000000)
val colorBlack80 = Color(0xCC000000)
val colorBlack70 = Color(0xB3000000)
val colorBlack60 = Color(0x99000000)
val colorBlack50 = Color(0x80000000)
/**
 * 0x73 is 115 of 255, about 45%, filling the step between 50% and 40%.
 */
val colorBlack45 = Color(0x73000000)
val colorBlack40 = Color(0x66000000)
val colorBlack30 = Color(0x4D000000)
val colorBlack20 = Color(0x33000000)
val colorBlack16 = Color(0x29000000)
val colorBlack10 = Color(0x1A000000)
val colorBlack5 = Color(0x0D000000)

//奖励
val colorReward = Color(0xFFFFEFBF)
/**
 * Holds the same value as colorReward but is a separate val, so changing one leaves the other
 * unchanged.
 */
val colorAccompanyIconSelected = Color(0xFFFFEFBF)
val colorAccompanyInputColor = Color(0xFF4D4D4D)
val colorMainGold = Color(0xFFFFEBB0)

val color2B2C33 = Color(0xFF2B2C33)
val color6E77FE = Color(0xFF6E77FE)
val color4F6EF7 = Color(0xFF4F6EF7)
val colorStoryBg = Color(0xFF18171C)
val colorF7F7FB = Color(0xFFF7F7FB)
val colorF5F8FB = Color(0xFFF5F8FB)
val color333333 = Color(0xFF333333)
val color666666 = Color(0xFF666666)
/**
 * Holds the same value as SecondaryTextGray below, and the two are defined independently.
 */
val color999999 = Color(0xFF999999)
val color00922FF = Color(0xFF0092FF)
val colorE9F7FF = Color(0xFFE9F7FF)
val colorF3FAFF = Color(0xFFF3FAFF)
val colorFFFAEE = Color(0xFFFFFAEE)
/**
 * Alpha 0 makes this fully transparent while keeping the same RGB as colorF5F8FB.
 */
val color00F5F8FB = Color(0x00F5F8FB)

val ThemeRed = Color(0xFFE40C17)

// 全局统一背景色
val BackgroundGray = Color(0xFFF5F5F5)

// 次要文字灰色
val SecondaryTextGray = Color(0xFF999999)

// 深色主文本
val PrimaryTextDark = Color(0xFF0C0C0C)

// Remote 主题面板色
val RemotePanel = Color(0xFF1F2537)
/**
 * Unlike the other Remote colors, alpha 0xE6 makes this about 90% opaque, so the layer beneath
 * shows through slightly.
 */
val RemoteAccent = Color(0xE6F0F0F2)
val RemoteTextPrimary = Color(0xFF555C79)
val RemoteTextSecondary = Color(0xFFA9B3C9)
