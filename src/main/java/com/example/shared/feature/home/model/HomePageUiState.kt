/*
 * Immutable snapshot of the home screen's state: raw and processed home data lists, loading and
 * refresh flags, TV connection and dialog flags, hot words, banners, and an optional hyp resource
 * with its insert index.
 */
package com.example.shared.feature.home.model

import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.HypResourceUiModel
import com.example.shared.feature.search.domain.TempRankItemBean
import com.example.shared.feature.tool.domain.SelectionBannerItem

/**
 * Every field has a default, so HomePageUiState() is an empty, idle screen, and updates change
 * single fields through copy().
 */
data class HomePageUiState(
    val homeDataList: List<HomeDataBean> = emptyList(),
    val processedHomeDataList: List<HomeDataBean> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isConnectedTV: Boolean = false,
    val showBaiduDiskDialog: Boolean = false,
    val showTVConnectTip: Boolean = true,
    val hotWords: List<TempRankItemBean> = emptyList(),
    val isRemoteCast: Boolean = false,
    val deviceId: String = "",
    val selectionBanners: List<SelectionBannerItem> = emptyList(),
    val hypResource: HypResourceUiModel? = null,
    val hypInsertIndex: Int? = null
)
