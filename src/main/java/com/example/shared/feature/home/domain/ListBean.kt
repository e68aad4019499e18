/*
 * Holds one home list item as a serializable, immutable value. Every property has a default, so
 * decoded input may omit any key: missing fields stay null, and isNeedAd becomes false.
 */
package com.example.shared.feature.home.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ListBean(
    val id: String? = null,
    val title: String? = null,
    val sTitle: String? = null,
    val type: Int? = null,
    val style: Int? = null,
    val pictureUrl: String? = null,
    val functionId: String? = null,
    val cover: List<CoverBean>? = null,
    val index: Int? = null,
    val vid: String? = null,
    val lastUpdateSet: String? = null,
    val setCount: Int? = null,
    val completed: Boolean? = null,
    val source: String? = null,
    val sourceId: Int? = null,
    val channelId: String? = null,
    val channel: String? = null,
    val payMode: Int? = null,
    val videoType: Int? = null,
    val publishTime: String? = null,
    val url: String? = null,
    val isNeedAd: Boolean = false,
    val adTopic: String? = null
)
