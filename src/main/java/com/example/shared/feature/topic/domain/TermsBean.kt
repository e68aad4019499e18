/*
 * Serializable, immutable group of options under one key; absent JSON fields decode as empty.
 */
package com.example.shared.feature.topic.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class TermsBean(
    val key: String = "",
    val list: List<TermsOption> = emptyList()
)
