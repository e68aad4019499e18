/*
 * Converts an item-based key function into one that takes an index into the list.
 */
package com.example.shared.feature.remoteBind

class ItemsKeyMapper(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
