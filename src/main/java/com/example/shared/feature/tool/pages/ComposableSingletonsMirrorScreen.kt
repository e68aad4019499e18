package com.example.shared.feature.tool.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.mirror_button_label

/**
 * Composable singletons class for [MirrorScreen.kt].
 */
object ComposableSingletonsMirrorScreenKt {
    // Button content: a single-line white label
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-765230557`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.mirror_button_label),
            color = Color.White,
            fontSize = 18.sp,
            maxLines = 1,
        )
    }
}
