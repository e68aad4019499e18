package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty JSON object still decodes.
 */
@Serializable
/**
 * Минимальный envelope удалённых ответов: `errorcode/errormsg/t`, все поля необязательны.
 */
data class RemoteResponse(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
)
