/*
 * Holds process-wide network environment state: whether the test or production backend is
 * selected, the current token and user id, and how each host is resolved. The test flag is filled
 * once, lazily, from a platform system property or a persisted setting, unless a setter has
 * already fixed it. Host getters read SettingsUtils overrides on every access, falling back to
 * defaults. The APP_* getters then combine the chosen host with a fixed https or wss scheme.
 */
package com.example.shared.base.network.config

import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.SettingsUtils
import com.example.shared.platform.testEnvSystemProperty

/**
 * KMP环境配置管理器
 *
 * - 提供 KMP 应用网络所需的 Host/协议等配置读取入口
 * - 支持从 SettingsUtils 中读取/写入覆盖值，未配置时使用默认常量
 * - 区分测试/正式环境
 */
object KMPEnv {
    private const val TAG = "KMPEnv"

    const val HTTPS_PROTOCOL = "https://"
    const val WEB_SOCKET_PROTOCOL = "wss://"

    // ---------------- 环境开关 ----------------
    // 是否为测试环境
    // 本次初始化是否尝试过以及生效的环境标识。无论哪一次都不会因为初始化多次而导致错误，但是重复多次是无效的。
    private var IS_TEST = false
    /**
     * Set by initialize and by both setters, so an explicit choice made before the first read is
     * never overwritten by initialize.
     */
    private var initialized = false

    /**
     * 幂等初始化入口，保证 isTest 在真正读取前从系统属性 + 持久化存储同步。
     * 系统属性可读时以系统属性为准，否则使用持久化的值。调用方多次调用无副作用。
     */
    fun initialize() {
        if (initialized) return
        // Marked before the reads, so a repeat or re-entrant call returns at once even while this
        // one is still running.
        initialized = true
        // A null result, or any exception while reading the platform property, makes the persisted
        // setting decide.
        val sys = runCatching { testEnvSystemProperty }.getOrNull()
        val persisted = runCatching {
            SettingsUtils.getBoolean(KEY_TEST_ENV, false)
        }.getOrDefault(false)
        // Example: sys = null and persisted = true gives true; sys = false and persisted = true
        // gives false, because the system property wins whenever it is readable.
        IS_TEST = sys ?: persisted
        KmpLogUtils.d(TAG, "KMPEnv init: isTest=$IS_TEST (sysprop=$sys, settings=$persisted)")
    }



    // 获取当前环境（测试环境/正式环境）；首次访问时隐式触发 [initialize]
    val isTest: Boolean
        get() {
            if (!initialized) initialize()
            return IS_TEST
        }

    // 设置当前环境（测试环境/正式环境）
    fun setTest(isTest: Boolean): KMPEnv {
        // Changes only the in-memory flag; after a cold start initialize reads the property or
        // setting again.
        initialized = true
        IS_TEST = isTest
        return this
    }

    /**
     * 手动切换测试/正式环境，并把选择持久化到 [SettingsUtils]，
     * 下次冷启动时 [initialize] 会读取该值（系统属性存在时以系统属性为准）。
     */
    fun setTestAndPersist(isTest: Boolean) {
        initialized = true
        IS_TEST = isTest
        // A failed save is only logged; the in-memory switch still takes effect for this process.
        runCatching { SettingsUtils.saveBoolean(KEY_TEST_ENV, isTest) }
            .onFailure { KmpLogUtils.w(TAG, "persist test env failed: ${it.message}") }
        KmpLogUtils.i(TAG, "toggle test env -> $isTest (persisted)")
    }

    // ---------------- 用户信息 ----------------
    private var TOKEN = ""
    /**
     * Both stay empty strings until the setters are called and are kept only in memory.
     */
    private var USER_ID = ""

    // 获取当前登录的用户Token
    fun getToken(): String = TOKEN

    fun setToken(token: String): KMPEnv {
        TOKEN = token
        return this
    }

    // 获取当前登录的用户Id
    fun getUserId(): String = USER_ID

    fun setUserId(userId: String): KMPEnv {
        USER_ID = userId
        return this
    }

    // ---------------- 域名与协议：默认常量 + SettingsUtils 覆盖 ----------------
    // 测试环境 Host
    const val DEFAULT_TEST_HOST = "http://api.test.example"

    // 正式环境 Host
    const val DEFAULT_PROD_HOST = "https://api.prod.example"

    // 测试环境文件上传 Host
    const val DEFAULT_TEST_HOST_FILE = "file-upload.test.example"

    // 正式环境文件上传 Host
    const val DEFAULT_PROD_HOST_FILE = "file-upload.prod.example"

    // 测试环境协议 Host
    const val DEFAULT_PROTOCOL_HOST_TEST = "protocol.test.example"

    // 正式环境协议 Host
    const val DEFAULT_PROTOCOL_HOST_PROD = "protocol.prod.example"

    /**
     * Aliases that equal the defaults.
     */
    const val TEST_HOST = DEFAULT_TEST_HOST
    const val PROD_HOST = DEFAULT_PROD_HOST
    const val TEST_HOST_FILE = DEFAULT_TEST_HOST_FILE
    const val PROD_HOST_FILE = DEFAULT_PROD_HOST_FILE
    const val PROTOCOL_HOST_TEST = DEFAULT_PROTOCOL_HOST_TEST
    const val PROTOCOL_HOST_PROD = DEFAULT_PROTOCOL_HOST_PROD

    /**
     * These keys name SettingsUtils entries; the two main-host keys are also read as JVM system
     * property names.
     */
    const val KEY_TEST_ENV = "kmp_env_is_test"
    const val KEY_TEST_HOST = "kmp_env_test_host"
    const val KEY_PROD_HOST = "kmp_env_prod_host"
    const val KEY_TEST_HOST_FILE = "kmp_env_test_host_file"
    const val KEY_PROD_HOST_FILE = "kmp_env_prod_host_file"
    const val KEY_PROTOCOL_HOST_TEST = "kmp_env_protocol_host_test"
    const val KEY_PROTOCOL_HOST_PROD = "kmp_env_protocol_host_prod"

    val host: String
        get() = if (isTest) {
            SettingsUtils.getString(KEY_TEST_HOST, System.getProperty(KEY_TEST_HOST) ?: DEFAULT_TEST_HOST)
        } else {
            SettingsUtils.getString(KEY_PROD_HOST, System.getProperty(KEY_PROD_HOST) ?: DEFAULT_PROD_HOST)
        }

    /**
     * Unlike host, there is no system-property layer here.
     */
    val fileHost: String
        get() = if (isTest) {
            SettingsUtils.getString(KEY_TEST_HOST_FILE, DEFAULT_TEST_HOST_FILE)
        } else {
            SettingsUtils.getString(KEY_PROD_HOST_FILE, DEFAULT_PROD_HOST_FILE)
        }

    // 获取协议 Host
    fun getProtocolHost(): String =
        if (isTest) SettingsUtils.getString(KEY_PROTOCOL_HOST_TEST, DEFAULT_PROTOCOL_HOST_TEST)
        else SettingsUtils.getString(KEY_PROTOCOL_HOST_PROD, DEFAULT_PROTOCOL_HOST_PROD)

    fun getHttpsProtocol(): String = HTTPS_PROTOCOL

    // 可选：一次性保存域名/协议，传 null 的项保持不变
    fun saveHosts(
        testHost: String? = null,
        prodHost: String? = null,
        testHostFile: String? = null,
        prodHostFile: String? = null,
        testProtocolHost: String? = null,
        prodProtocolHost: String? = null
    ): KMPEnv {
        // Only null arguments are skipped; any non-null value, including an empty string, is
        // stored.
        testHost?.let { SettingsUtils.savString(KEY_TEST_HOST, it) }
        prodHost?.let { SettingsUtils.savString(KEY_PROD_HOST, it) }
        testHostFile?.let { SettingsUtils.savString(KEY_TEST_HOST_FILE, it) }
        prodHostFile?.let { SettingsUtils.savString(KEY_PROD_HOST_FILE, it) }
        testProtocolHost?.let { SettingsUtils.savString(KEY_PROTOCOL_HOST_TEST, it) }
        prodProtocolHost?.let { SettingsUtils.savString(KEY_PROTOCOL_HOST_PROD, it) }
        return this
    }



    val APP_HOST: String get() = HTTPS_PROTOCOL + bareHost(host)
    /**
     * fileHost is appended unchanged, so a saved file host must not already carry a scheme.
     */
    val APP_FILE_HOST: String get() = HTTPS_PROTOCOL + fileHost

    val APP_SOCKET_HOST: String get() = WEB_SOCKET_PROTOCOL + bareHost(host)

    // 去掉 Host 中已有的协议前缀（如有）
    private fun bareHost(value: String): String = value.substringAfter("://")
}
