/*
 * Serializable page model holding floors, identified by an optional pageId and alias.
 */
package com.example.shared.feature.home.domain

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input missing any key still decodes.
 */
@Serializable
data class HypPageResourcePage(
    val pageId: String? = null,
    val alias: String? = null,
    val floors: List<HypPageResourceFloor> = emptyList()
)
