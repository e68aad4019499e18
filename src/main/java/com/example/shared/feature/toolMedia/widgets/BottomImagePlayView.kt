/*
 * Draws a full-width white bottom bar with an icon and a label, and reports taps through onClick.
 * The single isCasting flag picks the tint, the icon and the text, so all three switch together.
 * The bar keeps no state of its own.
 */
package com.example.shared.feature.toolMedia.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import com.example.shared.foundation.extend.noEffectClickable

import org.jetbrains.compose.resources.painterResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.play_normal
import cn.evvitra.ad.inland.resources.play_selected

/**
 * 底部的投到电视播放图标与文字
 */
@Composable
fun BottomImagePlayView(
    modifier: Modifier,
    isCasting: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Red is used while casting and dark gray otherwise. This one color tints both the icon and
    // the label.
    val color = if (isCasting) Color.Red else Color(0xFF333333)
    val imageRes = if (isCasting) {
        Res.drawable.play_selected
    } else {
        Res.drawable.play_normal
    }
    // The label reads "exit TV playback" while casting and "cast to TV" otherwise.
    val label = if (isCasting) "退出电视播放" else "投到电视播放"
    // The background comes before navigationBarsPadding, so the white fill extends under the
    // navigation bar. The click modifier comes after the padding.
    Box(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .navigationBarsPadding()
            .noEffectClickable(onClick),
        contentAlignment = Alignment.TopCenter
    ) {
        // The row centers the icon and the text, with 10dp of space above and 6dp below.
        Row(
            Modifier.fillMaxWidth()
                .padding(top = 10.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is drawn at 24dp and tinted with the shared color.
            Icon(
                painterResource(imageRes), "cast icon",
                Modifier.size(24.dp),
                tint = color
            )
            Spacer(Modifier.width(10.dp))
            Text(
                label,
                style = TextStyle(color = color, fontSize = 14.sp)
            )
        }
    }
}
