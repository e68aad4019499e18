/*
 * Turns a lazy-list index into a content type by applying contentType to the item at that
 * position.
 */
package com.example.shared.feature.mine

import com.example.shared.base.database.entity.HistoryItem

private class HistoryItemsContentType(
    private val contentType: Function1<HistoryItem, Any?>, private val items: List<HistoryItem>
) : Function1<Int, Any?> {

    override fun invoke(position: Int): Any? {
        return contentType.invoke(items[position])
    }

}
