/*
 * One game entry; each field defaults to null, so absent keys still decode.
 */
package com.example.shared.feature.home.domain

import kotlinx.serialization.Serializable

@Serializable
data class HypMoreGameItem(
    val gameCode: String? = null,
    val gameName: String? = null,
    val imgs: String? = null,
    val stat: Int? = null,
)
