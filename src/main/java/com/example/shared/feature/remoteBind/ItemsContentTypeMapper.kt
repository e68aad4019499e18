/*
 * Wraps an item-based content-type function so callers can pass a list index instead.
 */
package com.example.shared.feature.remoteBind

class ItemsContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
