package com.example.shared.foundation.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

object UiUtils {

    /**
     * 将 dp 值转换为像素
     * @param dp 需要转换的密度无关像素值
     * @return 对应的像素值
     */
    @Composable
    fun dp2px(dp: Dp): Float = with(LocalDensity.current) {
        dp.toPx()
    }

    @Composable
    fun px2dp(px: Float): Dp = with(LocalDensity.current) {
        px.toDp()
    }

    @Composable
    fun rememberDp2px(dp: Dp): Float {
        val context= LocalDensity.current
        // Keyed on dp and density, so the value is recomputed when either changes.
        return remember(dp, context) {
            with(context) {
                dp.toPx()
            }
        }
    }

    @Composable
    fun rememberPx2dp(px: Float): Dp{
        val context= LocalDensity.current
        // Like rememberDp2px: it is recomputed when px or density changes.
        return remember(px, context) {
            with(context) {
                px.toDp()
            }
        }
    }
}
