/*
 * Caches the signed-in user in a StateFlow that changes only when refreshUserInfo copies the
 * account SDK's current login into it or logout clears it. token reads that cached value, but
 * isLoggedIn asks the SDK directly, so the two can disagree until refreshUserInfo runs.
 */
package com.example.shared.feature.user.model

import com.example.shared.feature.user.domain.UserInfo
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.PlatformAccountSDK
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 当前登录用户管理器（单例）
 *
 * 统一维护登录状态，登录信息来源为 [PlatformAccountSDK]。
 * 在登录完成（调用[refreshUserInfo]）或登出（调用[logout]）时手动同步一次。
 */
object UserSessionManager {

    private const val TAG = "UserSessionManager"

    /**
     * 登录信息的数据源
     */
    val accountSDK = PlatformAccountSDK()

    private val _currentUser = MutableStateFlow<UserInfo?>(null)

    /**
     * 当前登录用户（响应式）
     * - null: 未登录
     * - non-null: 已登录且用户信息已加载
     */
    val currentUser: StateFlow<UserInfo?> = _currentUser.asStateFlow()

    /**
     * 当前登录用户的 token（同步读取，空字符串表示未登录）
     */
    val token: String
        get() = _currentUser.value?.token ?: ""

    /**
     * 是否已登录
     */
    val isLoggedIn: Boolean
        get() = accountSDK.getLoginUserInfo() != null

    /**
     * 登录成功时刷新（从 [accountSDK] 读取最新登录用户）
     */
    fun refreshUserInfo() {
        val info = accountSDK.getLoginUserInfo()
        _currentUser.value = info
        KmpLogUtils.d(
            TAG,
            "refreshUserInfo: ${info?.nickname} / ${info?.phone}, token=${info?.token?.take(10)}"
        )
    }

    /**
     * 登出（清除用户状态）
     */
    fun logout() {
        // Only the cached flow is cleared and the SDK is not called, so isLoggedIn can still
        // return true after this.
        _currentUser.value = null
        KmpLogUtils.d(TAG, "User logged out")
    }
}
