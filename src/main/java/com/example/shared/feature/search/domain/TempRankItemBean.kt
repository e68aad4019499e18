/*
 * Holds one ranked search entry decoded by kotlinx.serialization, mapping the JSON keys pic_url,
 * post_url and second_title to camelCase properties; @Immutable lets Compose treat instances as
 * stable.
 */
package com.example.shared.feature.search.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing any key still decodes; rank, index and
 * score stay strings, not numbers.
 */
@Serializable
@Immutable
data class TempRankItemBean(
    val index: String? = null,
    val rank: String? = null,
    val title: String? = null,
    val vid: String? = null,
    @SerialName("pic_url") val picUrl: String? = null,
    @SerialName("post_url") val postUrl: String? = null,
    val score: String? = null,
    @SerialName("second_title") val secondTitle: String? = null,
)
