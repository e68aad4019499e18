/*
 * Draws a rounded, dark dialog card that stacks optional header, body and footer slots top to
 * bottom, followed by a row of up to two action slots. Null slots are skipped, so callers fill in
 * only the parts they need. The hairline dividers above and between the actions depend on which
 * action slots are non-null.
 */
package com.example.shared.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun TextMessageDialogContainer(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    body: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    leftAction: (@Composable ColumnScope.() -> Unit)? = null,
    rightAction: (@Composable ColumnScope.() -> Unit)? = null
) {
    // The surface's own color is transparent, so the visible fill comes from the Column background
    // below. The Surface supplies only the tonal elevation.
    Surface(
        modifier = modifier,
        color=Color.Transparent,
        tonalElevation = 8.dp,
        shadowElevation = 0.dp
    ) {
        // Clipping before the background keeps the dark fill inside the 12dp rounded corners.
        // IntrinsicSize.Max sizes the card to its widest child. contentModifier comes last, so any
        // padding it adds falls inside the clipped background.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .width(IntrinsicSize.Max)
                .background(
                    Color(0xFF2B2C33)
                )
                .then(contentModifier)
            ,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            header?.invoke()
            body?.invoke()
            footer?.invoke()

            // The top divider appears only when at least one action exists. With no actions, the
            // footer is the last visible content.
            val showActions = leftAction != null || rightAction != null
            if (showActions) {
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = Color.White.copy(alpha = 0.05f)
                )
            }
            // IntrinsicSize.Min gives the row a bounded height equal to its tallest action. That
            // lets the VerticalDivider stretch to match it.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Actions receive the enclosing Column's scope as their receiver, not the Row's.
                leftAction?.invoke(this@Column)
                // The separator is drawn only when both actions are present, never beside a lone
                // action.
                if (leftAction != null && rightAction != null) {
                    VerticalDivider(
                        modifier = Modifier.width(0.5.dp),
                        thickness = 1.dp,
                        color = Color.White.copy(alpha = 0.05f)
                    )
                }
                rightAction?.invoke(this@Column)
            }
        }
    }
}
