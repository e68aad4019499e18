/*
 * Supplies a content-type function that ignores its argument and always returns null.
 */
package com.example.shared.feature.toolMedia.appStore.pages

/** 默认内容类型,直接设置为null */
object AppRelateDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }

}
