/*
 * Parses incoming deeplink URLs into query-parameter maps and keeps the most recent one that
 * carries a type, exposing it through getters and a StateFlow. handle records a link.
 * consumeRemoteInvite later reads the cached params and, when they describe a remote invite with a
 * code, returns that code once and clears both the cache and the flow. isInviteDeeplink checks a
 * URL on its own without reading or changing the cached state.
 */
package com.example.shared.deeplink

import com.example.shared.foundation.utils.KmpLogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App 界面需要响应的外部 deeplink（分享链接）解析与缓存。
 * 当前用于远程控制邀请：type=300&code=xxxxxx
 */
object AppDeeplink {
    private const val TAG = "AppDeeplink"

    /** 远程邀请类型 */
    const val TYPE_REMOTE_INVITE = "300"

    /**
     * Replaced by each successful handle call and cleared only by consumeRemoteInvite.
     */
    private var lastLink: String? = null
    private var lastParams: Map<String, String> = emptyMap()

    private val _lastParamsFlow = MutableStateFlow<Map<String, String>>(emptyMap())
    /** 最新解析到的有效 deeplink 参数（type 非空时更新），供监听。 */
    val lastParamsFlow: StateFlow<Map<String, String>> = _lastParamsFlow.asStateFlow()

    /**
     * Percent-decodes a value: '+' becomes a space and each %XX becomes the char with that hex
     * code, so "a+b%41" gives "a bA". A '%' without two hex digits after it is kept as is.
     */
    private fun decode(value: String): String {
        if (value.isEmpty()) return value
        val builder = StringBuilder(value.length)
        var i = 0
        while (i < value.length) {
            when (val c = value[i]) {
                '+' -> builder.append(' ')
                '%' -> {
                    if (i + 2 < value.length) {
                        val hex = value.substring(i + 1, i + 3)
                        val decoded = hex.toIntOrNull(16)
                        if (decoded != null) {
                            builder.append(decoded.toChar())
                            // Together with the i++ below, this moves past both hex digits.
                            i += 2
                        } else {
                            builder.append(c)
                        }
                    } else {
                        builder.append(c)
                    }
                }
                else -> builder.append(c)
            }
            i++
        }
        return builder.toString()
    }

    /**
     * 从 URL 中解析 query 参数。支持：
     * - 普通：xxx://host?type=300&code=xxxxxx
     * - Expo：exp://host:port/--/...?type=xxx&code=xxx（query 在 ? 之后）
     */
    private fun parseQueryParams(url: String): Map<String, String>? {
        val queryStart = url.indexOf('?')
        if (queryStart < 0 || queryStart == url.length - 1) return null
        val rawQuery = url.substring(queryStart + 1)
        val map = mutableMapOf<String, String>()
        // Keys and values are trimmed, and only the value is decoded. A pair without '=' maps its
        // key to "", and a repeated key keeps its last value. For example, "type=300&code=ab%20c"
        // gives {type=300, code=ab c}.
        for (pair in rawQuery.split('&')) {
            if (pair.isBlank()) continue
            val eq = pair.indexOf('=')
            val key = if (eq >= 0) pair.substring(0, eq) else pair
            val value = if (eq >= 0) pair.substring(eq + 1) else ""
            if (key.isNotBlank()) {
                map[key.trim()] = decode(value.trim())
            }
        }
        return if (map.isEmpty()) null else map
    }

    /**
     * 处理收到的 deeplink。解析成功且存在 type 时缓存 link 与 params。
     */
    fun handle(url: String): Boolean {
        if (url.isBlank()) return false
        KmpLogUtils.i(TAG, "handle: $url")
        val params = parseQueryParams(url) ?: return false
        // A link with a missing or blank type leaves the earlier cache untouched.
        if (params["type"].isNullOrBlank()) return false
        lastLink = url
        lastParams = params
        _lastParamsFlow.value = params
        KmpLogUtils.i(TAG, "record deeplink params: type=${params["type"]}, code=${params["code"]}")
        return true
    }

    /**
     * 是否为远程邀请 deeplink（type=300 且存在 code）。
     */
    fun isInviteDeeplink(url: String): Boolean {
        val params = parseQueryParams(url) ?: return false
        return params["type"] == TYPE_REMOTE_INVITE && !params["code"].isNullOrBlank()
    }

    /**
     * 消费一条远程邀请 code：若当前缓存为远程邀请且 code 有效，返回 code 并清空缓存（仅消费一次）。
     */
    fun consumeRemoteInvite(): String? {
        // If the code is missing or the type is not an invite, the method returns null and keeps
        // the cache, so the getters can still read it.
        val code = lastParams["code"]?.takeIf { it.isNotBlank() } ?: return null
        if (lastParams["type"] != TYPE_REMOTE_INVITE) return null
        KmpLogUtils.i(TAG, "consume remote invite deeplink, code=$code")
        lastLink = null
        lastParams = emptyMap()
        _lastParamsFlow.value = emptyMap()
        return code
    }

    fun getLastLink(): String? = lastLink

    fun getLastParams(): Map<String, String> = lastParams
}
