/*
 * Groups a page's event handlers into one data class; @Immutable lets Compose treat it as stable,
 * and equality compares the lambdas by reference.
 */
package com.example.shared.feature.home.pages

import androidx.compose.runtime.Immutable

import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.ListBean

@Immutable
data class SecondaryCallbacks(
    val onLoadMore: () -> Unit,
    val onRefresh: () -> Unit,
    val onItemClick: (Int, HomeDataBean, ListBean) -> Unit,
    val onTitleClick: (Int, HomeDataBean, StyleAction) -> Unit,
    val onRightActionClick: () -> Unit,
    val onBackClick: () -> Unit,
    val fetchRenewal: suspend (String, Int) -> Result<HomeDataBean>,
)
