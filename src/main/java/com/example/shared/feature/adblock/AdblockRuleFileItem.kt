/*
 * Serializable entry whose fields all default to null when absent.
 */
package com.example.shared.feature.adblock

import kotlinx.serialization.Serializable

@Serializable
data class AdblockRuleFileItem(
    val strategyName: String? = null,
    val url: String? = null,
    val md5: String? = null,
)
