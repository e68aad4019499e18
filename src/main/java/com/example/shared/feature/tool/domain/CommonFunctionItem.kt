/*
 * Holds one serializable record of nullable strings plus sort, weight and flag values.
 */
package com.example.shared.feature.tool.domain

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to their defaults: null, 0, 100 or false.
 */
@Serializable
data class CommonFunctionItem(
    val functionId: String? = null,
    val functionName: String? = null,
    val subTitle: String? = null,
    val icon: String? = null,
    val sort: Int = 0,
    val change: String? = null,
    val weight: Int = 100,
    val hasExtendConfig: Boolean = false
)
