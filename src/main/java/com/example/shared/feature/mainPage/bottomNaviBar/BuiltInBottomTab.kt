/*
 * Holds the fixed data of one bottom-navigation tab: its destination, its identifier set, its
 * resources and its report name.
 */
package com.example.shared.feature.mainPage.bottomNaviBar

import cn.evvitra.ad.inland.resources.Res

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

import com.example.shared.navigraph.marker.TabPage

/**
 * isDefaultTab is true unless the caller passes false.
 */
data class BuiltInBottomTab(
    val destination: TabPage,
    val functionIds: Set<String>,
    val titleRes: StringResource,
    val iconRes: DrawableResource,
    val selectedIconRes: DrawableResource,
    val reportName: String,
    val isDefaultTab: Boolean = true,
)
