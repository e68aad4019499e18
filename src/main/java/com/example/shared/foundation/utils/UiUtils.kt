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
        // With no remember keys the value is computed once, so later changes to dp or density are
        // ignored.
        return remember {
            with(context) {
                dp.toPx()
            }
        }
    }

    @Composable
    fun rememberPx2dp(px: Float): Dp{
        val context= LocalDensity.current
        // Like rememberDp2px: it is computed once and does not follow changes to px.
        return remember {
            with(context) {
                px.toDp()
            }
        }
    }
}
