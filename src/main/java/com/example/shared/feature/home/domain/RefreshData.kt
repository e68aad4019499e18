/*
 * Wraps a refresh response's error fields, t and optional payload.
 */
package com.example.shared.feature.home.domain

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode.
 */
@Serializable
data class RefreshData(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: HomeDataBean? = null
)
