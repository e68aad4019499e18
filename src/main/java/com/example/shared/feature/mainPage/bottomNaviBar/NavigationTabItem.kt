/*
 * Holds one navigation tab's display data: an optional title and focus and unfocus icon URLs, next
 * to the required bundled title and icon resources.
 */
package com.example.shared.feature.mainPage.bottomNaviBar

import cn.evvitra.ad.inland.resources.Res

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

data class NavigationTabItem(
    val title: String?,
    val titleRes: StringResource,
    val focusIconUrl: String?,
    val unfocusIconUrl: String?,
    val iconRes: DrawableResource,
    val selectedIconRes: DrawableResource,
)
