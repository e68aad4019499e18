/*
 * Maps every valid index of the list to one fixed label string.
 */
package com.example.shared.feature.detail

import com.example.shared.feature.detail.domain.TempPlayListBean

class EpisodeMoreDefaultLabel(
    private val items: List<TempPlayListBean>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // The item is read only so that an out-of-range index throws here.
        items[index]
        return "episode-more-default"
    }
}
