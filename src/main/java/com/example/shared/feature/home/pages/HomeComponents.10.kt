package com.example.shared.feature.home.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.support.k0
import cn.evvitra.ad.inland.support.p0
import coil3.compose.AsyncImage
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.extend.noEffectClickable
import org.jetbrains.compose.resources.painterResource

/**
 * Transparent over the top 10% of the height, then darkening to about 95% opaque black (0xF2 =
 * 242/255) at the bottom, so the white text stays readable on any picture.
 */
private val Style3OverlayBrush = Brush.verticalGradient(
    colorStops = arrayOf<Pair<Float, Color>>(
        0.0f to Color(0x00000000),
        0.10f to Color(0x00000000),
        1.0f to Color(0xF2000000)
    )
)




@Composable
fun Style3(item: HomeDataBean, onItemClick: (ListBean) -> Unit) {

    val list = item.list
//规则：取list集合的第一条数据
    if (!list.isNullOrEmpty()) {
        // Only the first entry is shown. A null or empty list renders nothing, not even the top
        // padding.
        val bean = list.first()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .height(180.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .noEffectClickable {
                        // The whole 180dp card is the click target and always reports the first
                        // entry.
                        onItemClick.invoke(bean)
                    },
            ) {
                // Crop fills the fixed 180dp box. The same resource serves as both placeholder and
                // error image.
                AsyncImage(
                    model = bean.pictureUrl,
                    contentDescription = bean.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(k0.l(p0.a_2.a)),
                    error = painterResource(k0.l(p0.a_2.a))
                )

                // 底部黑色渐变层可读性
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Style3OverlayBrush)
                )

                // Declared after the image and gradient so it draws on top, anchored bottom-left
                // where the gradient is darkest.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(10.dp)
                ) {
                    // A missing title or subtitle still takes a line, with empty text.
                    Text(
                        text = bean.title ?: "",
                        color = Color.White,
                        fontSize = 14.sp
                    )
                    Text(
                        text = bean.sTitle ?: "",
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }

}

@Composable
fun Style4(
    item: HomeDataBean,
    onItemClick: (ListBean) -> Unit
) {
    val list = item.list
    //规则：取list集合的第一条数据
    if (!list.isNullOrEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 15.dp)
                .noEffectClickable(callback = { onItemClick.invoke(list.first()) }),
            horizontalAlignment = Alignment.Start,
        ) {
            // No placeholder or error painter is given, so the 80dp slot stays blank while loading
            // or on failure.
            AsyncImage(
                model = list.first().pictureUrl,
                contentDescription = list.first().title,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
