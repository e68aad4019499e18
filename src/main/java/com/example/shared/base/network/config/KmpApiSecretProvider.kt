/*
 * Supplies the account and signing app ids and secrets for the test or production environment.
 * Each value comes from the native SecretKeyNative call; if that call throws, the JVM system
 * property named by the setting is used instead, and an empty string when it is absent.
 */
package com.example.shared.base.network.config

import com.example.shared.platform.SecretKeyNative

/**
 * 提供账号接口(accountAppId/Secret)和签名(signAppId/Secret)的取值，
 * 均由 [SecretKeyNative] 读取；本机无法加载其原生库时改读同名设置（系统属性，缺省为空）。
 */
object KmpApiSecretProvider {
    fun accountAppId(isTest: Boolean): String = read("kmp_account_app_id", isTest) { SecretKeyNative.getAccountAppId(it) }
    fun accountSecret(isTest: Boolean): String = read("kmp_account_app_secret", isTest) { SecretKeyNative.getAccountAppSecret(it) }
    fun signAppId(isTest: Boolean): String = read("kmp_sign_app_id", isTest) { SecretKeyNative.getSignAppId(it) }
    fun signSecret(isTest: Boolean): String = read("kmp_sign_secret", isTest) { SecretKeyNative.getSignSecret(it) }

    /**
     * isTest reaches only the native call; the fallback property name is the same for both
     * environments.
     */
    private inline fun read(setting: String, isTest: Boolean, native: (Boolean) -> String): String =
        runCatching { native(isTest) }.getOrElse { System.getProperty(setting, "") }
}
