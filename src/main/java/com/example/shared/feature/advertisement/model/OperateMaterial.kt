/*
 * Serializable pair of image and jump URLs, each null when its key is absent.
 */
package com.example.shared.feature.advertisement.model

import kotlinx.serialization.Serializable

@Serializable
data class OperateMaterial(
    val imageUrl: String? = null,
    val jumpUrl: String? = null,
)
