/*
 * Turns a per-item contentType function into a lookup by index over items.
 */
package com.example.shared.feature.tool

internal class ToolPageItemContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Any>
) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }

}
