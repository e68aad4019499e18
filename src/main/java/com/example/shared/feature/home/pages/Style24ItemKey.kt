/*
 * Maps an index to the non-null key computed from its item.
 */
package com.example.shared.feature.home.pages

class Style24ItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
