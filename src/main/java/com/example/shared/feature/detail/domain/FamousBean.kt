/*
 * Serializable record whose fields all default to null, so entries with absent keys still decode.
 */
package com.example.shared.feature.detail.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class FamousBean(
    val thirdId: String? = null,
    val name: String? = null,
    val pictureUrl: String? = null,
    val param: String? = null,
    val sourceId: Int? = null,
)
