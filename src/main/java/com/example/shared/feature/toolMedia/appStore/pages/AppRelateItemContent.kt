/*
 * Draws one related-product row by list index, casting that entry to RelatedItem and passing it
 * with the click callback to AppRelateItem.
 */
package com.example.shared.feature.toolMedia.appStore.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.shared.feature.toolMedia.appStore.bean.RelatedItem

/**
 * 相关产品页面-每一项ui
 */
class AppRelateItemContent(
    private val items: List<Any?>,
    private val onItemClick: (item: RelatedItem) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        // The idx must be inside items, and the entry must be a non-null RelatedItem, or this cast
        // fails at runtime.
        val item = items[idx] as RelatedItem
        AppRelateItem(item, onItemClick)
    }
}
