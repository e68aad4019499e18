/*
 * Models a serializable response with optional error details and AppGroupBean groups.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys; absent data becomes empty.
 */
@Serializable
data class AppBeanResponse(
    val errorcode: String?=null,
    val errormsg: String?=null,
    val t: Long?=null,
    val data:List<AppGroupBean> = emptyList()
)
