package com.example.shared.feature.toolMedia.appStore.pages

/**
 * 相关产品页面-自定义key值 获取器
 * @param key 自定义key值
 * @param items 相关产品页面-ui类容数据
 */
class AppRelateKeyProvider(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
