/*
 * Draws one episode row of a lazy list, picking the row composable from listStyle and marking the
 * row whose index equals selectedIndex.
 */
package com.example.shared.feature.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.shared.feature.detail.domain.TempPlayListBean

private class EpisodeSectionItem(
    private val items: List<TempPlayListBean>,
    private val selectedIndex: Int,
    private val listStyle: Int,
    private val onSelect: (Int) -> Unit
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item = items[index]
        val isSelected = index == selectedIndex
        // Style 1 picks EpisodeItemPoster, 2 EpisodeItemText and 3 EpisodeItemPlayIcon; any other
        // value, such as 0, falls back to EpisodeItemText.
        when (listStyle) {
            1 -> EpisodeItemPoster(item, index, isSelected, onSelect)
            2 -> EpisodeItemText(item, index, isSelected, onSelect)
            3 -> EpisodeItemPlayIcon(item, index, isSelected, onSelect)
            else -> EpisodeItemText(item, index, isSelected, onSelect)
        }
    }
}
