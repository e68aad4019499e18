/*
 * Captures an index and item at construction; invoking it with a ListBean calls onItemClick(index,
 * item, listBean), adding no logic of its own.
 */
package com.example.shared.feature.home.pages

import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.ListBean

internal class ItemClickHandler2(
    private val onItemClick: (Int, HomeDataBean, ListBean) -> Unit,
    private val index: Int,
    private val item: HomeDataBean
) : (ListBean) -> Unit {
    override fun invoke(listBean: ListBean) {
        onItemClick(index, item, listBean)
    }
}
