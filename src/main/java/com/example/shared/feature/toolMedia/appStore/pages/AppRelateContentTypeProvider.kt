package com.example.shared.feature.toolMedia.appStore.pages

/**
 * 相关产品页面-自定义类型 获取器
 * @param contentType 自定义类型
 * @param items 相关产品页面-ui类容数据
 */
class AppRelateContentTypeProvider(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * The index must be in range; contentType receives each raw item, possibly null.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
