package com.example.shared.feature.home.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.support.ResourceReader
import cn.evvitra.ad.inland.support.defaultImageHome
import coil3.compose.AsyncImage
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.platform.PlatformNativeAdWidget
import org.jetbrains.compose.resources.painterResource

/**
 * The six stops are spread evenly over the full height because endY is infinite. On a 140dp poster
 * the band from 56dp to 84dp stays clear. The top and bottom are darkened so the white overlay
 * text stays readable.
 */
private val CardOverlayBrush = Brush.verticalGradient(
    listOf(
        Color.Black.copy(alpha = 0.4f),
        Color.Black.copy(alpha = 0.15f),
        Color.Transparent,
        Color.Transparent,
        Color.Black.copy(alpha = 0.05f),
        Color.Black.copy(alpha = 0.6f)
    ),
    startY = 0f,
    endY = Float.POSITIVE_INFINITY
)

/**
 * remember has no key, so the flag belongs to this call position, not to bean. After the ad is
 * clicked, this slot shows the poster instead, even if a different bean is later passed here.
 */
@Composable
fun Style11(bean: ListBean, index: Int, onItemClick: (ListBean) -> Unit,onClick: () -> Unit={}) {
    // 添加状态管理来跟踪广告是否已经过了渲染阶段
    var isAdRenderPhaseCompleted by remember { mutableStateOf(false) }

    // 只有在需要广告且广告渲染阶段没有完成时才显示广告
    if (bean.isNeedAd && !isAdRenderPhaseCompleted) {
        // 显示广告
        PlatformNativeAdWidget(
            modifier = Modifier.width(100.dp).height(140.dp).clip(RoundedCornerShape(5.dp)),
            textStyle = TextStyle(fontSize = 14.sp, color = Color(0xFF333333)),
            titleModifier = Modifier.padding(top = 6.dp),
            adTopic = bean.adTopic,
            onClick = {
                isAdRenderPhaseCompleted=true
                onClick()
            }
        )
    } else {
        // 正常的Portrait内容渲染
        LaunchedEffect(Unit) {
            // The Unit key makes this report fire once each time the poster branch enters
            // composition. A later bean change does not re-send it. A null title is reported as an
            // empty string.
            DataReport.event(
                "36BFEE1B47",
                mapOf(
                    "position" to (bean.title ?: ""),
                    "source" to "影视投屏"
                )
            )
        }

        Column(
            modifier = Modifier.width(100.dp)
                .noEffectClickable { onItemClick(bean) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The poster uses the same 100x140dp size and 5dp corners as the ad, so swapping
            // between them does not shift the layout.
            Box(
                modifier = Modifier.width(100.dp)
                    .height(140.dp)
                    .clip(RoundedCornerShape(5.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                AsyncImage(
                    model = bean.pictureUrl,
                    contentDescription = bean.title,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(ResourceReader.FontResources.defaultImageHome),
                    error = painterResource(ResourceReader.FontResources.defaultImageHome),
                    contentScale = ContentScale.Crop
                )

                // The overlay and label appear only when setCount is non-null. For example, 12
                // shows as "12集全".
                bean.setCount?.let { setCount ->
                    // 使用 Box 覆盖整个海报，实现渐变效果
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .background(CardOverlayBrush)
                    )

                    Text(
                        text = "${setCount}集全",
                        modifier = Modifier.align(Alignment.BottomEnd)
                            .padding(4.dp),
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
            }

            // 剧名
            Text(
                text = bean.title ?: "",
                modifier = Modifier.padding(top = 6.dp),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
