/*
 * Draws the cell at an index by switching on the item's style. Styles 11 and 22 go to their own
 * composables, and -1 shows a platform native ad. Any other style draws nothing. Only style 11 and
 * the ad get the dismiss callback, so style 22 cells cannot report a dismissal.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.shared.common.config.color333333
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.platform.PlatformNativeAdWidget

class Style5ItemContent(
    private val items: List<ListBean>,
    private val onItemClick: (ListBean) -> Unit,
    private val onAdDismiss: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws for an index past the end of items, so the list's item count must come from this
        // same list.
        val item = items[index]

        // Style -1 marks a native ad slot
        when (item.style) {
            11 -> {
                Style11(item, index, onItemClick, onAdDismiss)
            }

            22 -> {
                Style22(item, index, onItemClick)
            }

            -1 -> {
                // The item supplies only adTopic, as the subtitle. The image (100 by 140 dp, 5 dp
                // corners) and the 14 sp title styling are fixed here, and the subtitle style is
                // left null.
                PlatformNativeAdWidget(
                    imageModifier = Modifier
                        .width(100.dp)
                        .height(140.dp).clip(RoundedCornerShape(5.dp)),
                    titleStyle = TextStyle(color = color333333, fontSize = 14.sp),
                    titleModifier = Modifier.padding(top = 6.dp),
                    subtitleStyle = null,
                    subtitle = item.adTopic,
                    onDismiss = { onAdDismiss() }
                )
            }

            else -> {}
        }
    }
}
