/*
 * Serializable pair of optional function-item lists; a missing key decodes to null instead of
 * failing.
 */
package com.example.shared.feature.tool.domain

import kotlinx.serialization.Serializable

@Serializable
data class CommonFunctionData(
    val commonFunctions: List<CommonFunctionItem>? = null,
    val appStoreFunctions: List<CommonFunctionItem>? = null
)
