/*
 * Turns a key function taking an index and an item into an index-only key lookup over the list.
 */
package com.example.shared.feature.detail

import com.example.shared.feature.detail.domain.TempPlayListBean

class EpisodeMoreDefaultKey(
    private val key: (Int, TempPlayListBean) -> Any,
    private val items: List<TempPlayListBean>,
) : (Int) -> Any {
    /**
     * Any index outside the list throws before the key function runs.
     */
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
