/*
 * Outer wrapper for decoding; data stays null when that key is absent.
 */
package com.example.shared.feature.topic.domain

import kotlinx.serialization.Serializable

@Serializable
data class TopicData(
    val data: TopicDataContainer? = null
)
