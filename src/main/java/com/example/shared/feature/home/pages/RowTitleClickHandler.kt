/*
 * Fixes the index so a two-argument title click, given a HomeDataBean and StyleAction, calls
 * onTitleClick with that index first.
 */
package com.example.shared.feature.home.pages

import com.example.shared.feature.home.domain.HomeDataBean

internal class RowTitleClickHandler(
    private val onTitleClick: (Int, HomeDataBean, StyleAction) -> Unit,
    private val index: Int
) : (HomeDataBean, StyleAction) -> Unit {
    override fun invoke(dataBean: HomeDataBean, action: StyleAction) {
        onTitleClick(index, dataBean, action)
    }
}
