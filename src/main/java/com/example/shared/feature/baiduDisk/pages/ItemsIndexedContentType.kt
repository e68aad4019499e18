/*
 * Gives every index the same null content type, but first reads items[index], which throws when
 * the index is outside the list.
 */
package com.example.shared.feature.baiduDisk.pages

/**
 * 文件列表项 contentType：读取对应下标的项后固定返回 null。
 */
class ItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
