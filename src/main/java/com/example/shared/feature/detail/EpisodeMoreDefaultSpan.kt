/*
 * Turns a span lambda, which takes the grid span scope as receiver along with an index and an
 * item, into a plain function of scope and index.
 */
package com.example.shared.feature.detail

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.example.shared.feature.detail.domain.TempPlayListBean

class EpisodeMoreDefaultSpan(
    private val span: LazyGridItemSpanScope.(Int, TempPlayListBean) -> GridItemSpan,
    private val items: List<TempPlayListBean>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // with(scope) makes the scope the receiver, so the lambda can read scope values such as
        // maxLineSpan.
        return with(scope) { span(index, items[index]) }
    }
}
