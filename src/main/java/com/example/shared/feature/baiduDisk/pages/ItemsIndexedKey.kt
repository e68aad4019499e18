/*
 * Turns a key function taking an index and item into an index-only lookup over the given list.
 */
package com.example.shared.feature.baiduDisk.pages

/**
 * 文件列表项 key：以下标和该下标对应的项调用 [key]。
 */
class ItemsIndexedKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
