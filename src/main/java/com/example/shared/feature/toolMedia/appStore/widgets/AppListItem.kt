/*
 * Draws one 72 dp high list row: a 50 dp rounded icon loaded from an optional image string, a
 * one-line title, a one-line info text and caller-supplied trailing content. The whole row is made
 * clickable through noEffectClickable with onClick. When isSystem is true, a note that the app
 * cannot be uninstalled is added after the info text.
 */
package com.example.shared.feature.toolMedia.appStore.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.example.shared.foundation.extend.noEffectClickable

/**
 * 通用应用列表（行）：左侧图标 + 标题/信息文字 + 尾部内容。
 */
@Composable
fun AppListItem(
    title: String,
    info: String,
    image: String?,
    isSystem: Boolean = false,
    onClick: () -> Unit = {},
    trailing: @Composable () -> Unit = {},
) {
    // Clickable comes before padding in the chain, so the tap area spans the full row width,
    // including the 16 dp side insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .noEffectClickable(onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The grey background is a modifier inside the 8 dp clip, so it fills the 50 dp square
        // whatever the loader draws, including for a null image.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFE0E0E0)),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this column all width left after the icon and trailing content, so long
        // text is cut with an ellipsis and does not push trailing off the row. The 27 dp end
        // padding keeps a gap before trailing.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 27.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                title,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // For system apps the note follows two spaces, e.g. info "12 MB" becomes "12 MB
            // 系统应用，不可卸载". It shares the single-line limit, so a long info can hide it.
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = if (isSystem) "$info  系统应用，不可卸载" else info,
                color = Color(0xFF999999),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Placed last at its own measured width; the default empty lambda draws nothing.
        trailing()
    }
}
