/*
 * Maps an index to a key computed from both the index and its item.
 */
package com.example.shared.feature.home.pages

class Style5ItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
