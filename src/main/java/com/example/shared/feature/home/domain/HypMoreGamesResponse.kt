/*
 * Wraps game entries; absent data decodes as an empty list, never null.
 */
package com.example.shared.feature.home.domain

import kotlinx.serialization.Serializable

@Serializable
data class HypMoreGamesResponse(
    val data: List<HypMoreGameItem> = emptyList(),
)
