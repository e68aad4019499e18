package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable

/**
 * 邀请码数据
 * @property code 邀请码
 * @property expiredIn 过期时间
 * @property webViewUrl 页面URL
 */
@Serializable
data class InviteCodeData(
    val code: String? = null,
    val expiredIn: Long? = null,
    val webViewUrl: String? = null
)
