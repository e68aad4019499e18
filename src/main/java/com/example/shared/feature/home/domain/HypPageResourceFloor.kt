package com.example.shared.feature.home.domain

import kotlinx.serialization.Serializable

/**
 * 楼层定义。
 */
@Serializable
data class HypPageResourceFloor(
    val partId: String? = null,
    val partName: String? = null,
    val showType: Int = 0,
    val data: List<HypPageResourceItem> = emptyList(),
)
