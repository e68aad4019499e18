/*
 * Draws a TV illustration with the given device name and IP address stacked and centred on it,
 * followed by a fixed caption underneath. It keeps no state: both strings come in as parameters,
 * and a caller updates the labels by recomposing with new values.
 */
package com.example.shared.feature.toolMedia.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.shared.common.config.colorWhite
import com.example.shared.common.config.colorWhite60
import org.jetbrains.compose.resources.painterResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastIcTv

/**
 * Neither string is checked or trimmed. An empty tvName or tvIp still produces a zero-width Text,
 * and the 4 dp spacedBy gap stays between the two lines.
 */
@Composable
fun CastingMask(tvName: String, tvIp: String) {
    // offset moves the whole column up 30 dp when drawn without changing the space it takes in the
    // parent's layout, so neighbouring content is not pushed around.
    Column(
        modifier = Modifier.offset(y = (-30).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image with overlay
        Box(
            modifier = Modifier.size(226.dp, 160.dp),
            contentAlignment = Alignment.Center
        ) {
            // Background image
            Image(
                painter = painterResource(Res.drawable.tcastIcTv),
                contentDescription = "Connect",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )

            // TV name and IP
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = (-10).dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // No maxLines or overflow is set, so a long tvName wraps at the 226 dp width of
                // the enclosing Box.
                Text(
                    text = tvName,
                    color = colorWhite,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )

                // The IP uses colorWhite60 and a smaller 12 sp size so that it ranks below the
                // name above it.
                Text(
                    text = tvIp,
                    color = colorWhite60,
                    fontSize = 12.sp
                )
            }
        }

        // 投屏播放中
        Text(
            text = "投屏播放中",
            modifier = Modifier.padding(top = 20.dp),
            color = colorWhite,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
