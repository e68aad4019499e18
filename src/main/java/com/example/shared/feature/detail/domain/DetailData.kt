package com.example.shared.feature.detail.domain

import kotlinx.serialization.Serializable

/**
 * 详情页
 */
@Serializable
data class DetailData(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val data: DetailBean? = null,
)
