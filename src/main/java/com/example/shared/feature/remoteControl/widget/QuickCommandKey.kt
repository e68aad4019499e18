/*
 * Turns a per-item key function into a per-index one by looking up the item in the list.
 */
package com.example.shared.feature.remoteControl.widget

internal class QuickCommandKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
