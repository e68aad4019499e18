/*
 * Middle layer holding TopicBean entries; list stays null, not empty, when absent.
 */
package com.example.shared.feature.topic.domain

import kotlinx.serialization.Serializable

@Serializable
data class TopicDataContainer(
    val list: List<TopicBean>? = null
)
