/*
 * Describes a cover entry whose type, url and index are all optional and default to null when
 * absent.
 */
package com.example.shared.feature.home.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class CoverBean(
    val type: kotlin.String? = null,
    val url: kotlin.String? = null,
    val index: kotlin.Int? = null
)
