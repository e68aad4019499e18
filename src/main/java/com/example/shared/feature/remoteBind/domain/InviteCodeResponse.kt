package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable

/**
 * 邀请码响应
 * @property errorcode 错误码
 * @property errormsg 错误信息
 * @property data 邀请码内容
 */
@Serializable
data class InviteCodeResponse(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: InviteCodeData? = null
)
