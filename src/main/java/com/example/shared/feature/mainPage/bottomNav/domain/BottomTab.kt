package com.example.shared.feature.mainPage.bottomNav.domain

import androidx.compose.runtime.Immutable

import com.example.shared.feature.mainPage.bottomNaviBar.BuiltInBottomTab
import com.example.shared.navigraph.marker.TabPage

/**
 * 封装后的底部 Tab 数据模型。
 *
 * @param destination 路由标识
 * @param builtIn 内置 Tab 的兜底配置（图标、默认标题）
 * @param title 标题（可为 null）
 * @param focusIconUrl / [unfocusIconUrl] 远端选中 / 未选中图标 URL
 */
@Immutable
data class BottomTab(
    val destination: TabPage,
    val builtIn: BuiltInBottomTab,
    val title: String? = null,
    val focusIconUrl: String? = null,
    val unfocusIconUrl: String? = null,
    val sort: Int = 0,
)
