/*
 * Shows a 56dp white rounded card that prompts the user to connect a TV, with an icon, two
 * single-line texts, a "connect" pill and a close button in the top-right corner. It holds no
 * state of its own, so the caller decides when it is shown or removed. The caller gets three
 * callbacks: onShown when the card enters composition, onConnectClick from an enlarged transparent
 * tap area over the pill, and onCloseClick from the corner button.
 */
package com.example.shared.feature.overlay

import cn.evvitra.ad.inland.resources.media_bottom_close
import cn.evvitra.ad.inland.resources.main_media_no_connect_dark_big

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.resources.Res
import com.example.shared.foundation.extend.noEffectClickable
import org.jetbrains.compose.resources.painterResource

@Composable
fun TvConnectTipView(
    modifier: Modifier = Modifier,
    onShown: () -> Unit,
    onConnectClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // One shape is shared by the shadow and the background, so the shadow outline matches the
    // painted corners.
    val shape = RoundedCornerShape(8.dp)
    // Keyed on Unit, this effect runs once each time the card enters composition. Recomposition
    // does not run it again, but removing the card and adding it back does.
    LaunchedEffect(Unit) { onShown() }
    // With clip = false, the 16dp shadow may draw outside the card bounds. The background comes
    // after the shadow, so the white fill sits on top of it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .shadow(
                16.dp,
                shape,
                clip = false,
                ambientColor = Color.Black.copy(0.45f),
                spotColor = Color.Black.copy(0.45f),
            )
            .background(Color.White, shape),
    ) {
        // The 32dp end padding keeps the row's content clear of the 23dp close box aligned to
        // TopEnd.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 32.dp)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.main_media_no_connect_dark_big),
                contentDescription = null,
                modifier = Modifier.size(26.dp),
            )
            Spacer(Modifier.width(20.dp))
            // weight(1f) gives the text column whatever width the fixed-size icon, spacers and
            // pill leave over. maxLines = 1 keeps both texts inside the 56dp height.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "点击连接你的电视",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    maxLines = 1,
                )
                Text(
                    text = "设备未连接",
                    color = Color.Black.copy(alpha = 0.45f),
                    fontSize = 12.sp,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.width(12.dp))
            // 连接按钮：预留 60x28 热区
            Box(modifier = Modifier.size(60.dp, 28.dp), contentAlignment = Alignment.Center) {
                // The pill tint is the label red at alpha 0x1A. It is declared before the
                // transparent overlay, so the overlay is drawn on top and receives taps.
                // requiredSize lets that overlay ignore the 28dp parent height and extend 10dp
                // above and below the pill.
                Box(
                    modifier = Modifier
                        .size(60.dp, 28.dp)
                        .background(Color(0x1AE40C17), RoundedCornerShape(14.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "连接",
                        color = Color(0xFFE40C17),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                // 扩大点击区：在按钮位置放一个透明 60x48 覆盖
                Box(
                    modifier = Modifier
                        .requiredSize(60.dp, 48.dp)
                        .noEffectClickable { onConnectClick() },
                )
            }
        }
        // 右上角关闭
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(23.dp)
                .clickable(onClick = onCloseClick),
            contentAlignment = Alignment.Center,
        ) {
            // Unlike the decorative icon at the start of the row, this image has a content
            // description. The click handler is on the surrounding 23dp box.
            Image(
                painter = painterResource(Res.drawable.media_bottom_close),
                contentDescription = "close",
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
