/*
 * Fetches ad-block whitelist domains from a remote config endpoint once, normalizes them and keeps
 * them in memory for host matching. ensureLoaded guards the load with a flag checked before and
 * inside a mutex. Only a successful refreshFromRemote marks the data loaded, so a failed attempt
 * is retried on the next call. refreshFromRemote builds the request through NetworkClient helpers
 * on the IO dispatcher, checks the response's success flag and publishes the cleaned set to a
 * StateFlow, which isWhitelisted reads to match a URL's host.
 */
package com.example.shared.feature.adblock

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.base.network.model.ApiResponseException
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.getAppVersionCode
import com.example.shared.platform.getAppVersionName
import com.example.shared.platform.platform
import com.example.shared.platform.platformIsIOS

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.IO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

/**
 * 广告屏蔽域名白名单仓库。
 *
 * - 接口走 POST + JSON：`/tcast/v3/config/adsBlockWhitelist`；
 * - 首次调用 [ensureLoaded] 时拉取并缓存，加载成功后直接用内存缓存；
 * - 加载过程串行化（[loadMutex]）；
 * - 数据形态：`String[]` 域名列表，匹配语义由 [isWhitelisted] 决定。
 */
class AdBlockWhitelistRepository(
    private val networkClient: NetworkClient,
) {
    /**
     * Becomes true only after a successful fetch and stays false on failure, so later calls fetch
     * again.
     */
    private var loaded = false
    private val loadMutex = Mutex()

    /**
     * Holds lowercase domains without a leading "*." or outer dots; it stays empty until a load
     * succeeds.
     */
    private val _whitelist = MutableStateFlow<Set<String>>(emptySet())
    val whitelist: StateFlow<Set<String>> = _whitelist

    /**
     * 确保白名单已加载；重复调用是安全的（已加载则立即返回）。
     * 失败时白名单保持为空集。
     */
    suspend fun ensureLoaded() {
        // Lock-free fast path. The second check inside the lock stops callers that waited on the
        // mutex from fetching again.
        if (loaded) return
        loadMutex.withLock {
            if (loaded) return
            loaded = refreshFromRemote()
        }
    }

    /**
     * Returns true on success and false on any failure other than cancellation; on failure the
     * current whitelist value is left untouched.
     */
    private suspend fun refreshFromRemote(): Boolean {
        return try {
            val body = mapOf(
                "appVer" to (if (platformIsIOS()) getAppVersionName() else getAppVersionCode().toString()),
                "model" to platform(),
            )
            KmpLogUtils.i(TAG, "ads-block whitelist request, params: $body")
            val path = "/tcast/v3/config/adsBlockWhitelist"
            val queryParams = emptyMap<String, String>()
            val extraHeaders = emptyMap<String, String>()
            val method = HttpMethod.Post
            val bodyString = networkClient.getJson().encodeToString(body)
            // 请求在 IO 调度器上执行，失败结果包装进 Result
            val response = withContext(Dispatchers.IO) {
                runCatching {
                    val url = networkClient.buildUrl(path, queryParams)
                    val commonHeaders = networkClient.buildCommonHeaders(method, url, bodyString)
                    val allHeaders = commonHeaders + extraHeaders
                    KmpLogUtils.d(
                        "NetworkClient",
                        ">>> ${method.value} $url\nheaders=$allHeaders\nbody=" +
                            (bodyString.takeUnless { it.isBlank() } ?: "(multipart/\u672a\u5e8f\u5217\u5316 body)"),
                    )
                    val httpClient = networkClient.getHttpClient()
                    val builder = HttpRequestBuilder()
                    builder.url(url)
                    builder.method = method
                    for ((key, value) in allHeaders) {
                        builder.headers.append(key, value)
                    }
                    builder.setBody<Any>(body)
                    val httpResponse = HttpStatement(builder, httpClient).execute()
                    val decoded = httpResponse.body<AdsBlockWhitelistResponse>()
                    KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $decoded")
                    decoded
                }
            }.getOrThrow()
            // A decoded response that is not successful becomes an ApiResponseException, with a
            // default message when errorMsg is null.
            if (!response.isSuccess()) {
                throw ApiResponseException(
                    errorCode = response.errorCode,
                    message = response.errorMsg ?: "获取广告屏蔽白名单失败",
                )
            }
            val rawList = response.data ?: emptyList()
            // Example: " *.Ads.Example.com. " is trimmed, lowercased, stripped of "*." and of the
            // trailing dot, giving "ads.example.com". Blank results are dropped and duplicates
            // merge in the set.
            _whitelist.value = rawList
                .map { it.trim().lowercase().removePrefix("*.").trim('.') }
                .filter { it.isNotBlank() }
                .toSet()
            KmpLogUtils.i(TAG, "ads-block whitelist loaded, size=${_whitelist.value.size}")
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            KmpLogUtils.e(TAG, "ads-block whitelist load failed: ${e.message}")
            false
        }
    }

    /**
     * 判断 [url] 的 host 是否命中白名单（含子域名）。空白名单 → 永远 false。
     */
    fun isWhitelisted(url: String): Boolean {
        if (_whitelist.value.isEmpty()) return false
        val host = AdBlockMatcher.hostOf(url.lowercase())
        if (host.isEmpty()) return false
        // Matching the dot-prefixed suffix means that, with "example.com" listed,
        // "ads.example.com" matches but "badexample.com" does not.
        return _whitelist.value.any { domain -> host == domain || host.endsWith(".$domain") }
    }

    private companion object {
        const val TAG = "AdBlockWhitelistRepository"
    }
}
