/*
 * Sends a JSON request through a client built by NetworkClientRegistry for each call and turns the
 * outcome into a NetworkResult. requestJson works out the client base and request address from
 * explicit arguments or config defaults. It merges headers, drops null params and converts the
 * body to plain values with JsonBridge before sending. A thrown error becomes a Failure with no
 * status, except cancellation, which is rethrown. A non-success response becomes a Failure
 * carrying the raw body. close shuts the shared registry down.
 */
package com.prisazo.hyp.network

import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.JsonBridge
import cn.evvitra.ad.inland.support.JsonClientConfig
import cn.evvitra.ad.inland.support.JsonClientDefaults
import cn.evvitra.ad.inland.support.Logger
import cn.evvitra.ad.inland.support.NetworkClientRegistry
import cn.evvitra.ad.inland.support.NetworkJsonClient
import com.prisazo.kmp.components.network.NetworkConfig
import io.ktor.http.HttpMethod
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonElement

internal class KmpNetworkJsonClient(
    private val config: JsonClientConfig = JsonClientDefaults.create(),
) : NetworkJsonClient {
    override suspend fun requestJson(
        url: String?,
        baseUrl: String?,
        path: String?,
        method: HttpMethod,
        headers: Map<String, String>,
        params: Map<String, String?>,
        body: JsonElement?,
    ): NetworkResult {
        val requestUrl = resolveUrl(url, baseUrl)
        val requestPath = resolvePath(url, path)
        // On equal keys, caller headers replace the defaults, because the right-hand map of +
        // wins.
        val mergedHeaders = config.defaultHeaders() + headers
        // Null-valued params are dropped, so {a=1, b=null} sends only a=1.
        val mergedParams = params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        val bodyValue = body?.let(JsonBridge::toPlain)
        val response = runCatching {
            val client = NetworkClientRegistry.create(
                NetworkConfig(
                    baseUrl = requestPath,
                    headers = config.defaultHeaders(),
                    loggingEnabled = AppInfo.isDebugBuild(),
                    logger = { message -> Logger.d("NetworkDebug") { message } },
                )
            )
            client.request(method, requestUrl, bodyValue) {
                headers(mergedHeaders)
                params(mergedParams)
            }
        }.getOrElse { throwable ->
            if (throwable is CancellationException) throw throwable
            Logger.e("KmpNetworkJsonClient", throwable) {
                "requestJson failed $method ${requestPath.trimEnd('/')}/$requestUrl"
            }
            return NetworkResult.Failure(
                statusCode = null,
                message = throwable.message ?: "Network request failed",
                cause = throwable,
            )
        }

        Logger.d("KmpNetworkJsonClient") {
            "requestJson response ${response.statusCode()} ${response.url()}"
        }
        return if (response.isSuccessful()) {
            NetworkResult.Success(
                data = JsonBridge.fromPlain(response.body()),
                statusCode = response.statusCode(),
                message = response.message(),
            )
        } else {
            NetworkResult.Failure(
                statusCode = response.statusCode(),
                message = response.message().ifBlank { "HTTP ${response.statusCode()}" },
                body = response.body(),
            )
        }
    }

    override fun close() {
        NetworkClientRegistry.shutdown()
    }

    // An explicit url leaves the client's base empty.
    private fun resolvePath(url: String?, path: String?): String =
        when {
            !url.isNullOrBlank() -> ""
            // Whichever value wins loses its trailing slashes, so "api/" becomes "api".
            !path.isNullOrBlank() -> path.trim()
            else -> config.defaultPath()
        }.trimEnd('/')

    // Absolute URLs are kept as they are; relative ones lose their leading slashes.
    private fun resolveUrl(url: String?, baseUrl: String?): String {
        val value = when {
            !url.isNullOrBlank() -> url.trim()
            !baseUrl.isNullOrBlank() -> baseUrl.trim()
            else -> config.defaultBaseUrl()
        }
        return if (value.startsWith("http://") || value.startsWith("https://")) {
            value
        } else {
            // For example, "/v1/user" becomes "v1/user".
            value.trimStart('/')
        }
    }
}
