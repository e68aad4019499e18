/*
 * Holds the details of one search result as decoded from JSON with kotlinx.serialization, and is
 * marked immutable so Compose can treat its instances as stable.
 */
package com.example.shared.feature.search.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a JSON object with missing keys still decodes, leaving null, false
 * or 0 in their place. Three properties read differently named keys: director reads playerType,
 * directorName reads director, and sourceName reads source.
 */
@Immutable
@Serializable
data class TempSearchDatasDetail(
    val sourceId: String? = null,
    val pictureUrl: String? = null,
    val horizontalPicUrl: String? = null,
    val region: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val year: String? = null,
    val vid: String? = null,
    val starring: String? = null,

    @SerialName("playerType")
    val director: String? = null,

    @SerialName("director")
    val directorName: String? = null,
    val channelId: String? = null,
    val channel: String? = null,
    val cate: String? = null,
    val desc: String? = null,
    val score: String? = null,
    val quality: String? = null,
    val language: String? = null,
    val duration: String? = null,
    val payStatus: String? = null,
    val setCount: String? = null,
    val lastUpdateSet: String? = null,
    val publishTime: String? = null,
    val hasPart: Boolean = false,
    val link: String? = null,
    val crawler: Boolean = false,

    @SerialName("source")
    val sourceName: String? = null,
    val states: String? = null,
    val ispay: String? = null,
    val type: Int = 0,
    val packageName: String? = null
)
