/*
 * Serializable pairing of a period start and a count, both zero when absent from input.
 */
package com.example.shared.feature.advertisement.model

import kotlinx.serialization.Serializable

@Serializable
data class AdFrequencyRecord(
    val periodStart: Long = 0L,
    val count: Int = 0
)
