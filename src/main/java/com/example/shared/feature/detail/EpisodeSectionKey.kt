/*
 * Adapts a key function taking index and episode into the index-only key function a lazy list
 * expects.
 */
package com.example.shared.feature.detail

import com.example.shared.feature.detail.domain.TempPlayListBean

private class EpisodeSectionKey(
    private val key: (Int, TempPlayListBean) -> Any,
    private val items: List<TempPlayListBean>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
