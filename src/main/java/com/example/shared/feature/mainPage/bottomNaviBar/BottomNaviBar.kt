/*
 * Draws the bottom tab bar as a row of clickable icon-and-label columns, one per NavigationTabItem
 * in list order. Selection is not stored here: each tab compares its index with selectedIndex to
 * choose its label colour, icon resource and icon URL, and a tap reports its index through
 * onTabSelected. TabIcon then draws either the bundled drawable or a remote image that falls back
 * to it.
 */
package com.example.shared.feature.mainPage.bottomNaviBar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.example.shared.foundation.extend.noEffectClickable

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.imageResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * 底部 Tab 栏 UI：自绘行布局。
 *
 * @param tabs 要展示的 Tab 列表
 * @param selectedIndex 当前选中 Tab 在 [tabs] 中的下标
 * @param onTabSelected 点击某 Tab 后回调选中下标
 */
@Composable
fun BottomNaviBar(tabs: List<NavigationTabItem>, selectedIndex: Int, onTabSelected: (Int) -> Unit) {
    // Bottom padding equals the navigation-bar inset, so the white background extends behind the
    // system bar while the tabs stay above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .noEffectClickable{},
        contentAlignment = Alignment.TopStart,
    ){
        // The row is aligned to the bottom of the Box, and SpaceBetween puts the first and last
        // tabs at the row's edges and spreads the rest between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(top = 10.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // A selectedIndex outside the list, such as -1, leaves every tab unselected.
            tabs.forEachIndexed { index, tab ->
                val selected = index == selectedIndex
                val textColor = if (selected) Color.Red else Color(0xFF666666)
                // A null or blank remote title like " " falls back to the built-in string
                // resource, which also serves as the icon's content description.
                val label = (tab.title?.takeIf { it.isNotBlank() } ?: stringResource(tab.titleRes))

                val iconRes = if (selected) tab.selectedIconRes else tab.iconRes
                // An unselected tab reads unfocusIconUrl, so a tab with only focusIconUrl set
                // shows its resource icon until it is selected.
                val iconUrl = if (selected) tab.focusIconUrl else tab.unfocusIconUrl

                Column(
                    modifier = Modifier
                        .noEffectClickable{ onTabSelected(index) }
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    TabIcon(iconUrl = iconUrl, iconRes = iconRes, contentDescription = label)
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(text = label, color = textColor, fontSize = 12.sp)
                }
            }
        }
    }
}

@Composable
private fun TabIcon(iconUrl: String?, iconRes: DrawableResource, contentDescription: String?) {
    // With no usable URL the drawable is shown at 24dp with no tint, keeping its own colours.
    if (iconUrl.isNullOrBlank()) {
        Icon(
            bitmap = imageResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified,
        )
    } else {
        // The same drawable is the placeholder while loading and the error image on failure, so a
        // slow or failed load still shows an icon.
        AsyncImage(
            model = iconUrl,
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            placeholder = painterResource(iconRes),
            error = painterResource(iconRes),
            contentScale = ContentScale.Inside,
        )
    }
}
