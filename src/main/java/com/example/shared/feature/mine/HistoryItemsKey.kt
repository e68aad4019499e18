/*
 * Turns a list index into a key by applying key to items[position]; an out-of-range position
 * throws.
 */
package com.example.shared.feature.mine

import com.example.shared.base.database.entity.HistoryItem

private class HistoryItemsKey(
    private val key: Function1<HistoryItem, Any?>, private val items: List<HistoryItem>
) : Function1<Int, Any?> {

    override fun invoke(position: Int): Any? {
        return key.invoke(items[position])
    }

}
