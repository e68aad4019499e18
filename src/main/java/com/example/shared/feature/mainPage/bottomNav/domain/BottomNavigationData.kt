/*
 * A serializable bottom-navigation payload; every field defaults to null, so missing JSON keys
 * still decode.
 */
package com.example.shared.feature.mainPage.bottomNav.domain

import kotlinx.serialization.Serializable

@Serializable
data class BottomNavigationData(
    val strategyId: String? = null,
    val strategyName: String? = null,
    val functions: List<BottomNavigationFunction>? = null
)
