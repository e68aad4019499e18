/*
 * Serializable interstitial ad settings; every field defaults to null, so keys missing from input
 * decode as null.
 */
package com.example.shared.feature.advertisement.model

import kotlinx.serialization.Serializable

@Serializable
data class OperateInterstitial(
    val carouselSeconds: Int? = null,
    val frequency: Int? = null,
    val frequencyUnit: String? = null,
    val materials: List<OperateMaterial>? = null,
)
