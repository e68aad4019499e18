/*
 * Models a serializable banner section that groups SelectionBannerItem entries with a title, type,
 * style, orderBy value and topic id.
 */
package com.example.shared.feature.tool.domain

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that lacks any of these keys still decodes.
 */
@Serializable
data class SelectionBannerData(
    val title: String? = null,
    val type: Int? = null,
    val style: Int? = null,
    val list: List<SelectionBannerItem>? = null,
    val orderBy: Int? = null,
    val topicId: String? = null
)
