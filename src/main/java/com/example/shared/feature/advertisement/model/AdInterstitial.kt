/*
 * Serializable interstitial ad settings; each field is nullable and defaults to null, so input
 * missing any key still decodes.
 */
package com.example.shared.feature.advertisement.model

import kotlinx.serialization.Serializable

@Serializable
data class AdInterstitial(
    val adSlotId: String? = null,
    val partner: String? = null,
    val partnerAdId: String? = null,
    val frequency: Int? = null,
    val frequencyUnit: String? = null,
    val adsFreeDay: Int? = null,
    val isSwitch: Boolean? = null,
    val switchTime: Int? = null
)
