/*
 * Describes one source as a serializable, immutable record of optional text and integer fields.
 */
package com.example.shared.feature.detail.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding input that omits any of these keys still succeeds.
 */
@Serializable
@Immutable
data class SourceBean(
    val coverId: String? = null,
    val name: String? = null,
    val sourceId: Int? = null,
    val icon: String? = null,
    val link: String? = null,
    val packageName: String? = null,
    val appLink: String? = null,
    val localPlay: Int? = null,
)
