/*
 * Maps an index to its item's content type through the given function.
 */
package com.example.shared.feature.home.pages

class Style24ContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
