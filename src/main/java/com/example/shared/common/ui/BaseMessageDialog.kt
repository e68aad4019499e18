/*
 * Both composables show a transparent content surface, centered over a full-size backdrop filled
 * with backgroundColor, but only while visible is true. BaseMessageDialog places this layout in a
 * platform Dialog window, which reports outside taps and back presses through onDismissRequest.
 * BaseMessageFullDialog draws the same layout inline and calls onDismissRequest when the backdrop
 * is clicked. In both, the optional boxContent is composed before the surface, so the surface is
 * drawn above it.
 */
package com.example.shared.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun BaseMessageDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    backgroundColor: Color = Color.Transparent,
    boxContent: @Composable (BoxScope.() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // When visible turns false the Dialog leaves the composition, which closes its window.
    if (visible) {
        Dialog(
            onDismissRequest = onDismissRequest,  // 点击外面关闭对话框
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // Turning off usePlatformDefaultWidth lets fillMaxSize span the dialog window rather
            // than a platform-limited width.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor),
                contentAlignment = Alignment.TopStart
            ) {
                // boxContent receives this BoxScope, so it can align itself inside the backdrop.
                boxContent?.invoke(this)
                Surface(
                    color = Color.Transparent,
                    tonalElevation = 8.dp,
                    modifier = Modifier.align(Alignment.Center)
                ) {

                    content()
                }
            }

        }
    }
}

/**
 * The modifier parameter is chained after the center alignment and reaches only the content
 * surface, never the backdrop.
 */
@Composable
fun BaseMessageFullDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onDismissRequest: () -> Unit,
    backgroundColor: Color = Color.Transparent,
    boxContent: @Composable (BoxScope.() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    if (visible) {
        // With no Dialog window, the backdrop fills only the bounds its parent gives it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null, // 点击时不显示水波纹效果
                    onClick = onDismissRequest
                ),
            contentAlignment = Alignment.TopStart
        ) {
            boxContent?.invoke(this)
            Surface(
                modifier = Modifier
                    .align(Alignment.Center)
                    .then(modifier),
                color = Color.Transparent,
                tonalElevation = 8.dp
            ) {
                content()
            }
        }
    }
}
