/*
 * Ad payload; the position list stays null when the JSON omits it.
 */
package com.example.shared.feature.advertisement.model

import kotlinx.serialization.Serializable

@Serializable
data class AdData(
    val adsPositionVOList: List<AdPositionVO>? = null
)
