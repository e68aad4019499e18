/*
 * Draws one quick-command cell in a paged lazy row. The index picks an action, an icon and a label
 * from the list. Tapping the icon hands that action to the caller, and an exposure event is
 * reported when the cell enters composition.
 */
package com.example.shared.feature.remoteControl.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.DrawableResource
import com.example.shared.common.config.remoteTextPrimary
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.tcastprotocol.remote.RemoteAction
import org.jetbrains.compose.resources.painterResource

/** 快速指令项 */
@Composable
internal fun LazyItemScope.QuickCommandItem(
    index: Int,
    items: List<Pair<RemoteAction, Pair<DrawableResource, String>>>,
    itemsPerPage: Int,
    onAction: (RemoteAction) -> Unit
) {
    // content holds the icon first and the label second.
    val (action, content) = items[index]
    // Each cell takes an equal share of the parent width, so with 4 items per page each cell is a
    // quarter wide.
    Column(
        modifier = Modifier.fillParentMaxWidth(1f / itemsPerPage),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Keyed on Unit, the report runs each time this item enters composition, so it runs again
        // when the item is scrolled out and back in.
        LaunchedEffect(Unit) {
            // 埋点曝光
            DataReport.event("36BFEE1B47", mapOf("tabName" to "遥控器", "position" to "遥控器_${content.second}"))
        }
        // Only the 54dp icon takes clicks. The label below it does not.
        Image(
            painter = painterResource(content.first), contentDescription = "Action",
            modifier = Modifier
                .size(54.dp)
                .noEffectClickable {
                    onAction(action)
                }
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = content.second,
            color = remoteTextPrimary,
            fontSize = 12.sp
        )
    }
}
