package com.example.shared.base.network.config

import com.example.shared.platform.SecretKeyNative

/**
 * 提供账号接口(accountAppId/Secret)和签名(signAppId/Secret)的取值，
 * 均由 [SecretKeyNative] 读取。
 */
object KmpApiSecretProvider {
    /**
     * Each value depends on isTest, so pass the same flag for an app id and its secret.
     */
    fun accountAppId(isTest: Boolean): String = SecretKeyNative.getAccountAppId(isTest)
    fun accountSecret(isTest: Boolean): String = SecretKeyNative.getAccountAppSecret(isTest)
    fun signAppId(isTest: Boolean): String = SecretKeyNative.getSignAppId(isTest)
    fun signSecret(isTest: Boolean): String = SecretKeyNative.getSignSecret(isTest)
}
