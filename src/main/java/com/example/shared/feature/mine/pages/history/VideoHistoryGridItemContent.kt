/*
 * Draws one row of the history grid, picked by index from items: a Header becomes a group title
 * and an Entry becomes a history tile. In edit mode the tiles show checkboxes, and a tile counts
 * as selected when its item id is in selectedIds. Toggling a tile calls onSelectToggle, and
 * opening it calls onOpenDetail.
 */
package com.example.shared.feature.mine.pages.history

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.example.shared.base.database.entity.HistoryItem
import com.example.shared.feature.mine.pages.history.model.HistoryDisplayRowUi

/**
 * Renders one grid row: a group header or a history entry.
 */
class VideoHistoryGridItemContent(
    private val items: List<HistoryDisplayRowUi>,
    private val isEdit: Boolean,
    private val selectedIds: Set<Long>,
    private val onSelectToggle: (Long) -> Unit,
    private val onOpenDetail: (HistoryItem) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The sealed type makes this when cover both row kinds. The index must be within items, or
        // the lookup throws.
        when (val row = items[index]) {
            is HistoryDisplayRowUi.Header -> HistoryGroupHeader(text = row.title)
            is HistoryDisplayRowUi.Entry -> HistoryGridItem(
                item = row.item,
                showCheckbox = isEdit,
                selected = row.item.id in selectedIds,
                onToggleSelect = onSelectToggle,
                onItemClick = onOpenDetail,
            )
        }
    }
}
