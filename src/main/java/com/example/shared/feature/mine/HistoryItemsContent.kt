/*
 * Renders one row of a lazy history list: it is invoked with a position, looks up that HistoryItem
 * and shows it through HistoryPreviewItem with a click handler bound to that item.
 */
package com.example.shared.feature.mine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.shared.base.database.entity.HistoryItem

internal class HistoryItemsContent(
    private val items: List<HistoryItem>, private val onItemClick: Function1<HistoryItem, Unit>
) {

    @Composable
    operator fun invoke(data: LazyItemScope, position: Int) {
        // A position outside the list's bounds makes this indexing throw.
        val historyItem = items[position]

        fun onClick() {
            onItemClick.invoke(historyItem)
        }
        HistoryPreviewItem(
            historyItem,
            { onClick() }
        )
    }

}
