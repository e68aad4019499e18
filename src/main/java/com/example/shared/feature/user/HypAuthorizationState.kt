package com.example.shared.feature.user

import com.example.shared.foundation.utils.SettingsUtils

/**
 * 按 userId 持久化的账号授权状态，存于 {@link SettingsUtils}，key 为
 * {{@code hyp_authorized_<userId>}}。
 */
object HypAuthorizationState {

    /**
     * Changing this prefix makes grants stored earlier unreadable.
     */
    private const val KEY_HYP_AUTHORIZED_PREFIX = "hyp_authorized_"

    private fun key(userId: String) = "$KEY_HYP_AUTHORIZED_PREFIX$userId"

    /**
     * 记录授权。去除首尾空白后 userId 为空时忽略。
     */
    fun grant(userId: String) {
        // Trimming makes " u1 " and "u1" share the key hyp_authorized_u1.
        val id = userId.trim()
        if (id.isEmpty()) return
        SettingsUtils.saveBoolean(key(id), true)
    }

    /**
     * 当前 userId 是否已授权。去除首尾空白后 userId 为空或未授权返回 {@code false}。
     */
    fun isAuthorized(userId: String): Boolean {
        val id = userId.trim()
        // A blank id never reaches storage.
        if (id.isEmpty()) return false
        return SettingsUtils.getBoolean(key(id), false)
    }
}
