/*
 * Draws a 44 dp title bar with a back arrow at the left, a bold single-line title in the middle
 * and caller-supplied content at the right, all stacked in one Box over backgroundColor. Taps on
 * the back area call onBackClick through noEffectClickable. The bar holds no state and builds
 * everything from its parameters.
 */
package com.example.shared.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.shared.foundation.extend.noEffectClickable

@Composable
fun TCastTitleBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = Color.White,
) {
    // Box overlays its children rather than placing them side by side, so the title is centered on
    // the full bar width whatever the widths of the back area and trailing content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The click target is the full bar height plus 16 dp on each side of the icon, so taps
        // near the arrow also trigger onBackClick.
        Box(modifier = Modifier.align(Alignment.CenterStart)
            .fillMaxHeight()
            .noEffectClickable(onClick = onBackClick)
            .padding(start = 16.dp, end = 16.dp),
            contentAlignment = Alignment.Center){
            // Color.Unspecified applies no tint, so the vector keeps its own colors.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.Unspecified
            )
        }
        // Each side reserves 72 dp; with a 24 dp icon the back area is 16 + 24 + 16 = 56 dp wide,
        // leaving a 16 dp gap. A long title is cut to one line and ends with an ellipsis instead
        // of wrapping.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 72.dp),
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        // The Row sits at the bar's end with 16 dp of end padding, and its children are packed
        // from the Row's start.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}
