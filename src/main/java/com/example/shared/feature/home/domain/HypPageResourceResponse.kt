/*
 * Decodable response with an optional page and two optional payloads; absent keys default to null.
 */
package com.example.shared.feature.home.domain

import kotlinx.serialization.Serializable

@Serializable
data class HypPageResourceResponse(
    val page: HypPageResourcePage? = null,
    val data: HypPageResourcePayload? = null,
    val res: HypPageResourcePayload? = null,
)
