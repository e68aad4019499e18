/*
 * Turns a per-item content-type function into one that takes an index into items.
 */
package com.example.shared.feature.toolMedia.appStore.pages

private fun AppSelectPageItemContentType(contentType: (Any?) -> Any, items: List<Any?>) = { index: Int -> contentType(items[index]) }
