/*
 * Defaults describe an idle, empty state with no error.
 */
package com.example.shared.feature.home.model

import com.example.shared.feature.home.domain.HypResourceItemUiModel

data class HypMoreGamesUiState(
    val isLoading: Boolean = false,
    val items: List<HypResourceItemUiModel> = emptyList(),
    val errorMessage: String? = null,
)
