/*
 * Serializable ad position name with its played ads; both fields default to null.
 */
package com.example.shared.feature.advertisement.model

import kotlinx.serialization.Serializable

@Serializable
data class AdPositionVO(
    val adPositionName: String? = null,
    val playedAdsList: List<PlayedAd>? = null,
)
