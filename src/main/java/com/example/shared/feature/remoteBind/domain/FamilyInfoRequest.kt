/*
 * Serializable request with raw client and param JSON objects plus sign, model and appVer; only
 * param may be absent.
 */
package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class FamilyInfoRequest(
    val client: JsonObject,
    val param: JsonObject? = null,
    val sign: String,
    val model: String,
    val appVer: String,
)
