package com.example.shared.feature.detail.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * 临时搜索结果数据Bean
 */
@Serializable
@Immutable
data class TempSearchDatasBean(
    val sourceId: String? = null,
    val pictureUrl: String? = null,
    val region: String? = null,
    val title: String? = null,
    val year: String? = null,
    val vid: String? = null,
    val starring: String? = null,
    val playerType: String? = null,
    val channelId: String? = null,
    val channel: String? = null,
    val cate: String? = null,
    val duration: String? = null,
    val setCount: String? = null,
    val lastUpdateSet: String? = null,
    val hasPart: Boolean? = null,
    val link: String? = null,
    val crawler: Boolean? = null,
    val source: String? = null,
    val states: String? = null,
    val type: Int? = null,
    val packageName: String? = null
)
