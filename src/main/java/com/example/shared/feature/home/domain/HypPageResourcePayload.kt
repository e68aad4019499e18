package com.example.shared.feature.home.domain

import kotlinx.serialization.Serializable

@Serializable
data class HypPageResourcePayload(
    val page: HypPageResourcePage? = null,
    val pageId: String? = null,
    val alias: String? = null,
    val floors: List<HypPageResourceFloor> = emptyList()
) {
    // Without a nested page, builds one from the flat fields, but only when floors are present.
    fun resolvedPage(): HypPageResourcePage? {
        // A nested page is returned as is, even with empty floors; flat fields count only when
        // page is null.
        return page ?: floors.takeIf { it.isNotEmpty() }?.let {
            HypPageResourcePage(
                pageId = pageId,
                alias = alias,
                floors = it
            )
        }
    }
}
