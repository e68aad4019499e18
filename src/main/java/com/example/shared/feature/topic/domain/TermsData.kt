/*
 * Serializable wrapper whose data list stays null when the field is absent.
 */
package com.example.shared.feature.topic.domain

import kotlinx.serialization.Serializable

@Serializable
data class TermsData(
    val data: List<TermsBean>? = null
)
