/*
 * Defines a serializable record of eleven nullable ad fields, covering slot, partner, frequency,
 * switch timing and placement.
 */
package com.example.shared.feature.advertisement.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding input that lacks any key still succeeds.
 */
@Serializable
data class PlayedAd(
    val adSlotId: String? = null,
    val partner: String? = null,
    val partnerAdId: String? = null,
    val frequency: Int? = null,
    val frequencyUnit: String? = null,
    val isSwitch: Boolean? = null,
    val switchTime: Int? = null,
    val adsFreeDay: Int? = null,
    val insertLocation: Int? = null,
    val topic: String? = null,
    val hideSDKExposureReport: Boolean? = null
)
