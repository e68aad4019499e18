/*
 * Draws one grid cell for an index as a play-icon item. It marks the cell whose index equals
 * selectedIndex and gives each cell a callback that selects and then dismisses.
 */
package com.example.shared.feature.detail

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.example.shared.feature.detail.domain.TempPlayListBean

class EpisodeMoreGridSlot(
    private val items: List<TempPlayListBean>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        EpisodeMorePlayIconItem(
            items[index],
            index,
            index == selectedIndex,
            remember(onSelect, onDismiss) { EpisodeMoreGridSelect(onSelect, onDismiss) },
        )
    }
}
