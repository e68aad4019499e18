/*
 * Reports the current display size in pixels and whether the screen is in portrait orientation,
 * for Compose layouts.
 */
package com.example.shared.platform

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberScreenInfo(): ScreenInfo {
    val context = LocalContext.current
    //使用 resources.displayMetrics 获取屏幕尺寸
    val metrics = context.resources.displayMetrics
    val width = metrics.widthPixels
    val height = metrics.heightPixels

    //方向检测使用 LocalConfiguration（可响应方向变化）
    val configuration = LocalConfiguration.current
    // Reading LocalConfiguration makes a rotation recompose this function, which also reads the
    // display metrics again.
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    return ScreenInfo(widthPixels = width, heightPixels = height, isPortrait = isPortrait)
}
