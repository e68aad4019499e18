/*
 * Turns a per-item key function into one that takes an index into items.
 */
package com.example.shared.feature.toolMedia.appStore.pages

private fun TvAppManagePageItemKey(key: (Any?) -> Any, items: List<Any?>) = { index: Int -> key(items[index]) }
