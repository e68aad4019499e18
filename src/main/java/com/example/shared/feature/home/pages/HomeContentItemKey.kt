/*
 * Turns a list index into a key: it looks up that item, then returns key(index, item), and an
 * out-of-range index throws.
 */
package com.example.shared.feature.home.pages

import com.example.shared.feature.home.domain.HomeDataBean

class HomeContentItemKey(
    private val key: ((Int, HomeDataBean) -> Any),
    private val items: List<HomeDataBean>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
