/*
 * Carries the fields of one page resource element, read and written with kotlinx.serialization.
 */
package com.example.shared.feature.home.domain

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any field is missing from the input.
 */
@Serializable
data class HypPageResourceItem(
    val id: String? = null,
    val eleId: String? = null,
    val eleName: String? = null,
    val displayName: String? = null,
    val eleType: String? = null,
    val eleValue: String? = null,
    val imageVA: String? = null,
    val imageVB: String? = null,
    val stat: Int? = null
)
