/*
 * Converts a BottomTab to a NavigationTabItem: the title and remote icon URLs are copied, while
 * the fallback title and icon resources come from builtIn.
 */
package com.example.shared.feature.mainPage.bottomNaviBar

import com.example.shared.feature.mainPage.bottomNav.domain.BottomTab

/** 将封装后的 BottomTab 转为原有的 NavigationTabItem 结构 */
fun BottomTab.toNavigationTabItem(): NavigationTabItem {
    return NavigationTabItem(
        title = title,
        titleRes = builtIn.titleRes,
        focusIconUrl = focusIconUrl,
        unfocusIconUrl = unfocusIconUrl,
        iconRes = builtIn.iconRes,
        selectedIconRes = builtIn.selectedIconRes,
    )
}
