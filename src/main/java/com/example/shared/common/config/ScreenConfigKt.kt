/*
 * Replaces the Compose density for a subtree so sizes scale from a fixed design canvas to the real
 * screen. ScreenAdapt reads the incoming density and asks rememberDynamicDensityInfo for an
 * adapted density: screen pixels divided by the design width, or by the design height. It logs
 * both values. It then provides the adapted density through LocalDensity and keeps the original in
 * LocalSystemDensity, so content can still reach real device values.
 */
package com.example.shared.common.config

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

import com.example.shared.base.network.provider.jsonParserProvider
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.DynamicDensityInfo
import com.example.shared.platform.rememberScreenInfo

/**
 * Outside any ScreenAdapt this falls back to density 1 and font scale 1.
 */
val LocalSystemDensity = staticCompositionLocalOf { Density(1f) }

@Composable
fun ScreenAdapt(
    isWidthPriority: Boolean = true,
    mockWidth: Float = 375f,
    mockHeight: Float = 812f,
    content: @Composable () -> Unit
) {
    // Read above the provider, so these are the parent's values, not the adapted ones.
    val systemFontScale = LocalDensity.current.fontScale
    val systemDensity = LocalDensity.current.density
    val densityInfo = rememberDynamicDensityInfo(mockWidth, mockHeight, isWidthPriority)
    val adaptedDensity = densityInfo.adaptedDensity

    // With font scale fixed at 1, sp equals dp under the adapted density, so the user's system
    // font size setting has no effect inside content.
    val adaptedFontScale = 1f // 不适配字体缩放
    // A serialization failure is caught, so the log shows null instead of breaking composition.
    KmpLogUtils.d(
        ScreenConfig.TAG,
        "systemDensity ${systemDensity}, systemFontScale ${systemFontScale}",
        "adaptedDensity ${adaptedDensity}, adaptedFontScale $adaptedFontScale",
        "densityInfo ${
            try {
                jsonParserProvider.encodeToString(densityInfo)
            } catch (e: Exception) {
                null
            }
        }"
    )

    // Content that needs real device sizes, such as pixel-exact drawing, must read
    // LocalSystemDensity, because LocalDensity is overridden here.
    CompositionLocalProvider(
        LocalDensity provides Density(density = adaptedDensity, fontScale = adaptedFontScale),
        LocalSystemDensity provides Density(
            systemDensity,
            systemFontScale
        ),
    ) {
        content()
    }
}


/**
 * Example: with width priority on a 1080-pixel-wide screen, 1080 / 375 = 2.88, so one dp of the
 * 375-wide design spans 2.88 pixels.
 */
@Composable
fun rememberDynamicDensityInfo(
    mockWidth: Float = 375f,
    mockHeight: Float = 812f,
    isWidthPriority: Boolean = true
): DynamicDensityInfo {
    // The DynamicDensityInfo is not wrapped in remember, so it is rebuilt on every recomposition
    // from the current screen info.
    val screenInfo = rememberScreenInfo()
    // 动态密度信息
    return DynamicDensityInfo(
        designWidth = mockWidth,
        designHeight = mockHeight,
        widthPixels = screenInfo.widthPixels,
        heightPixels = screenInfo.heightPixels,
        isPortrait = screenInfo.isPortrait,
        systemDensity = LocalDensity.current.density,
        adaptedDensity = if (isWidthPriority) {
            // 原始密度比例
            screenInfo.widthPixels / mockWidth
        } else {
            // 原始密度比例
            screenInfo.heightPixels / mockHeight
        }
    )
}
