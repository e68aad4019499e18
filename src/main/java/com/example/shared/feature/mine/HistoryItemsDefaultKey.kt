/*
 * Returns null for every input and ignores the item it is given.
 */
package com.example.shared.feature.mine

private object HistoryItemsDefaultKey : Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? {
        return null
    }

}
