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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.support.ResourceReader
import cn.evvitra.ad.inland.support.TcastDrawables
import coil3.compose.AsyncImage
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import org.jetbrains.compose.resources.painterResource

@Composable
fun Style22(
    bean: ListBean,
    index: Int,
    onItemClick :(item: ListBean)->Unit
) {
    Column(
        modifier = Modifier
            .width(155.dp)
            .noEffectClickable {
                onItemClick.invoke(bean)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on Unit, so the event fires once each time this card enters composition;
        // recomposition does not repeat it, but leaving and re-entering does.
        LaunchedEffect(Unit) {
            DataReport.event(
                "36BFEE1B47",
                mapOf(
                    "position" to (bean.title ?: ""),
                    "source" to "影视投屏"
                )
            )
        }
        Box(
            modifier = Modifier
                .width(155.dp)
                .height(90.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Placeholder and error use the same default image, so a slow load and a failed load
            // look identical.
            AsyncImage(
                model = bean.pictureUrl,
                contentDescription = bean.title,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(
                    TcastDrawables.getTcastDefaultImageHorizontal(
                        ResourceReader.FontResources
                    )
                ),
                error = painterResource(
                    TcastDrawables.getTcastDefaultImageHorizontal(
                        ResourceReader.FontResources
                    )
                ),
                contentScale = ContentScale.Crop
            )
            // The badge appears for any non-null count, zero included; a null count shows the bare
            // image.
            if (bean.setCount != null) {
                // Overlay plus episode-count badge in the bottom-end corner
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(CardOverlayBrush)
                )
                Text(
                    text = "${bean.setCount}集全",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
            }
        }
        // One line with ellipsis keeps every card the same height whatever the title length.
        Text(
            text = bean.title ?: "",
            modifier = Modifier.padding(top = 6.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = bean.sTitle ?: "",
            color = Color(0x73000000),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
