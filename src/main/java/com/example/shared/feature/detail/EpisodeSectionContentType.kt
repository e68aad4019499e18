/*
 * Gives each episode a lazy list content type built only from listStyle, so all rows share one
 * type, e.g. style 2 gives "episode-2".
 */
package com.example.shared.feature.detail

import com.example.shared.feature.detail.domain.TempPlayListBean

private class EpisodeSectionContentType(
    private val items: List<TempPlayListBean>,
    private val listStyle: Int
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        items[index]
        return "episode-$listStyle"
    }
}
