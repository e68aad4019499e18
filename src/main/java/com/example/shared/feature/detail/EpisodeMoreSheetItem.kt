/*
 * Renders one cell of an episode picker grid shown in a sheet, passing the episode at index, its
 * selected state and a click handler to EpisodeMorePlayIconItem.
 */
package com.example.shared.feature.detail

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.example.shared.feature.detail.domain.TempPlayListBean

private class EpisodeMoreSheetItem(
    private val items: List<TempPlayListBean>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    fun LazyGridItemScope.Item(index: Int) {
        // Throws if index is outside items, so the grid's item count must match this list.
        val item = items[index]
        // At most one cell is highlighted; a selectedIndex such as -1 highlights none.
        val isSelected = index == selectedIndex
        // Selecting an episode from the sheet also closes the sheet
        val onClickItem = remember(onSelect, onDismiss) { { selected: Int -> onSelect(selected); onDismiss() } }

        EpisodeMorePlayIconItem(
            item,
            index,
            isSelected,
            onClickItem
        )
    }
}
