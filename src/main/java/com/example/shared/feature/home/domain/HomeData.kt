/*
 * Serializable response wrapper holding an error code, an error message, t, and a list of
 * HomeDataBean entries.
 */
package com.example.shared.feature.home.domain

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a payload missing any of these keys still decodes.
 */
@Serializable
data class HomeData(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: MutableList<HomeDataBean>? = null
)
