/*
 * Shows a full-screen panel on a colorWhite background, with a bold title and a smaller, centred
 * explanatory line below it. Both text lines are fixed in the code. The Box centres the content
 * both ways, and the Column keeps the text in a narrow padded block.
 */
package com.example.shared.feature.adblock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.shared.common.config.colorWhite

@Composable
fun AdBlockPageBlockedPanel(
    reason: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, and then fillMaxSize and the background are chained
    // after it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorWhite),
        contentAlignment = Alignment.Center,
    ) {
        // The 320 dp maximum width makes long message text wrap onto centred lines instead of
        // spanning wide screens.
        Column(
            modifier = Modifier
                .widthIn(max = 320.dp)
                .padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "页面已拦截",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF1F2329),
            )
            Text(
                text = "该网页未通过安全校验，为保护浏览体验已停止加载。",
                modifier = Modifier.padding(top = 12.dp),
                fontSize = 15.sp,
                color = Color(0xFF646A73),
                textAlign = TextAlign.Center,
            )
        }
    }
}
