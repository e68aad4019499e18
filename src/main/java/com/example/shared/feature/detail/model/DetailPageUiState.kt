package com.example.shared.feature.detail.model

import com.example.shared.feature.detail.domain.DetailBean
import com.example.shared.feature.detail.domain.TempExistBean
import com.example.shared.feature.detail.domain.VideoResourceBean
import com.example.shared.feature.remoteBind.domain.VideoResource

/**
 * 详情页UI状态
 */
data class DetailPageUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val detailBean: DetailBean? = null,      // 主档案
    val playlist: TempExistBean? = null,
    val videoConfig :List<VideoResourceBean> = emptyList(),
    val isFavorite: Boolean = false,
    val selectedIndex: Int = 0,         // 当前播放集数
    val isCasting: Boolean = false,          // 是否投屏中
    val showShareSheet: Boolean = false,
    val videoResources :List<VideoResource>? = null
)
