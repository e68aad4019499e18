/*
 * Serializable name and value pair for one option; absent fields decode as empty strings.
 */
package com.example.shared.feature.topic.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class TermsOption(
    val name: String = "",
    val value: String = ""
)
