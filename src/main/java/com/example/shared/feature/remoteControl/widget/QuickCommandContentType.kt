/*
 * Turns a per-item content-type function into a per-index one by first looking up the item in the
 * list.
 */
package com.example.shared.feature.remoteControl.widget

internal class QuickCommandContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
