/*
 * Builds a composable row renderer that picks a layout by the group's style code. Style 0 is a
 * pager, 12 a one-line list and 11 a list with a more action; each emits an app-detail event when
 * an app is clicked. Any other style renders an empty box.
 */
package com.example.shared.feature.toolMedia.appStore.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.feature.toolMedia.appStore.bean.AppGroupBean
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.navigraph.event.Event

/**
 * Index is read straight from items, so it must be in bounds. listState is read only inside the
 * more click, so it uses the list current at click time.
 */
internal fun AppSelectPageItemContent(items: List<AppGroupBean>, onClick: (Event) -> Unit,listState: State<List<AppGroupBean>>) = @Composable { scope: LazyItemScope, index: Int ->
    val item = items[index]
    when (item.style) {
        0 -> AutoScrollingPager(item){
            onClick(ToolEvent.OnAppDetail(it.packageName))
        }
        12 -> OneLinesItem(item){
            onClick(ToolEvent.OnAppDetail(it.packageName))
        }
        11 -> AppItemWithMore(item, onAppClick = {
            onClick(ToolEvent.OnAppDetail(it.packageName))
        }) {
            // Style 11's more action emits a more event for the clicked group, then reports an
            // analytics event.
            onClick(ToolEvent.OnAppMore(it.title, it.channelId, it.type, false))
            // indexOf matches by equality, so it gives -1 if the group is no longer in the current
            // list.
            val dataItemIndex = listState.value.indexOf(it)
            DataReport.event("3JK3K6FJZ2", mapOf("operation" to "点击", "position" to "4|电视应用管理-0|精选-${dataItemIndex}｜${it.title}-0|更多"))
        }
        else -> Box(contentAlignment = Alignment.TopStart) { }
    }
}
