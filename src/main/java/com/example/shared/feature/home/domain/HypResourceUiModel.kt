/*
 * Holds a titled block with a display type and its items; page and floor labels default to empty.
 */
package com.example.shared.feature.home.domain

import androidx.compose.runtime.Immutable

/**
 * Compose may skip recomposition for equal instances, so items must not be mutated afterward.
 */
@Immutable
data class HypResourceUiModel(
    val id: String,
    val title: String,
    val showType: Int,
    val items: List<HypResourceItemUiModel>,
    val pageCode: String = "",
    val pageName: String = "",
    val floorId: String = "",
    val floorName: String = ""
)
