/*
 * Draws a fixed-height white title bar with a back button on the left, a single-line centered
 * title in the middle and a connection-state icon on the right. The caller supplies the outer
 * modifier and both tap handlers. The largeTitle flag sets the title's size and weight, and
 * connected picks which icon resource is shown.
 */
package com.example.shared.feature.toolMedia.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.mediaTitleConnectedIcon
import cn.evvitra.ad.inland.resources.mediaTitleDisconnectedIcon

import com.example.shared.common.config.color333333
import com.example.shared.foundation.extend.noEffectClickable

import org.jetbrains.compose.resources.painterResource

@Composable
fun MediaTitleView(
    largeTitle: Boolean = false,
    displayTitle: String,
    modifier: Modifier,
    connected: Boolean = true,
    backAction: () -> Unit,
    connectAction: () -> Unit
) {
    // The 44dp height is the only fixed vertical size, so the side boxes' fillMaxHeight stretches
    // their tap targets to the full bar height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Padding is applied after noEffectClickable, so the 16dp on each side is inside the
            // tappable area. The 24dp icon plus 32dp of padding makes this box 56dp wide.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .noEffectClickable(backAction)
                    .padding(start = 16.dp, end = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Color.Unspecified draws the vector in its own colors instead of tinting it with
                // the content color.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = Color.Unspecified
                )

            }

            // weight(1f) gives the title only the width left after both side boxes, e.g. bar width
            // minus 112dp. Long titles stay on one line and end in an ellipsis. largeTitle selects
            // 18sp bold, otherwise 12sp normal.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                text = displayTitle,
                color = color333333,
                fontSize = if (largeTitle) 18.sp else 12.sp,
                fontWeight = if (largeTitle) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            // This box is also 56dp wide (24dp image plus 16dp each side), matching the back box,
            // so centered title text lines up with the bar's center.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .noEffectClickable(connectAction)
                    .padding(start = 16.dp, end = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The connected flag only swaps the painter. Taps always call connectAction,
                // whichever icon is shown.
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(if (connected) Res.drawable.mediaTitleConnectedIcon else Res.drawable.mediaTitleDisconnectedIcon),
                    contentDescription = "Connect",
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
