package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only param may be omitted; decoding input that lacks any other field throws
 * MissingFieldException.
 */
@Serializable
/**
 * DTO цепочки RemoteBind.
 *
 * - `client` и `param` хранятся как `JsonObject`, `param` необязателен.
 * - `sign` передаётся уже посчитанным вызывающим кодом.
 */
data class RemoteBindDeviceRequest(
    val client: JsonObject,
    val param: JsonObject? = null,
    val sign: String,
    val model: String,
    val appVer: String,
)
