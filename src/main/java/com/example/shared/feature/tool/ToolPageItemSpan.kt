/*
 * Turns a per-item span function into one taking an index over items, passing the grid's span
 * scope through unchanged.
 */
package com.example.shared.feature.tool

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ToolPageItemSpan(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<Any>
) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }

}
