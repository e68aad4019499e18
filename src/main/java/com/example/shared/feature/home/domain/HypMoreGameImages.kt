/*
 * Serializable holder of four optional image strings, one for each wh-named field.
 */
package com.example.shared.feature.home.domain

import kotlinx.serialization.Serializable

/**
 * Null defaults let any missing image key be left out when decoding.
 */
@Serializable
data class HypMoreGameImages(
    val wh169: String? = null,
    val wh34: String? = null,
    val wh11: String? = null,
    val wh57: String? = null
)
