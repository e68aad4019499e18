/*
 * Immutable state for an ad-blocking web page; the defaults describe an idle page with nothing
 * blocked.
 */
package com.example.shared.feature.adblock

data class AdBlockWebUiState(
    val currentUrl: String? = null,
    val isLoading: Boolean = false,
    val progress: Int = 0,
    val lastError: String? = null,
    val canGoBack: Boolean = false,
    val blockedCount: Int = 0,
    val blockedReason: String? = null,
)
