/*
 * Holds one serializable, immutable topic entry.
 */
package com.example.shared.feature.topic.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so absent keys decode instead of failing.
 */
@Serializable
@Immutable
data class TopicBean(
    val vid: String = "",
    val title: String = "",
    val pictureUrl: String? = null,
    val setCount: String? = null,
    val sourceId: String? = null
)
