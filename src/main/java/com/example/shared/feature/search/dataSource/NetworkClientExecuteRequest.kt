/*
 * Sends one HTTP request through the client's underlying HTTP client and wraps the outcome, or any
 * thrown exception, in a Result. The URL is built from path and query parameters, and headers come
 * from buildCommonHeaders over the method, URL and a body string, merged with extraHeaders. The
 * request and response are logged, then the response is decoded with the given serializer or read
 * as TempSearchDataResponse.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.example.shared.feature.search.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.search.domain.TempSearchDataResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer

/**
 * NetworkClient 扩展：请求模板方法。
 *
 * 功能：提供通用的请求构建与执行流程（URL/头/日志/反序列化）。
 */
suspend fun <T> NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?, path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<T>?
): Result<Any?> {
    return runCatching {
        val originalBodyString = bodyString
        // The string passed to header building is bodyString when present, otherwise the body's
        // toString, otherwise an empty string.
        val bodyForSign = bodyString ?: (body?.toString() ?: "")
        val url = buildUrl(path, queryParams)
        val headers = buildCommonHeaders(method, url, bodyForSign) + extraHeaders
        // A null or blank bodyString is logged as a placeholder, so multipart or object bodies are
        // not printed.
        val logBody = originalBodyString
            ?.takeIf { it.isNotBlank() }
            ?: "(multipart/未序列化 body)"
        KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$headers\nbody=$logBody")

        val response = getHttpClient()
            .request(
                HttpRequestBuilder().apply {
                    url(url)
                    this.method = method
                    headers.forEach { (key, value) ->
                        this.headers.append(key, value)
                    }
                    if (body != null) {
                        when (body) {
                            is OutgoingContent -> {
                                setBody(body)
                                // OutgoingContent is already encoded, so no type info is set and
                                // it is sent as-is.
                                bodyType = null
                            }

                            else -> {
                                setBody(body)
                                // Other bodies are typed as Any, so serialization sees only the
                                // runtime object, not a generic type.
                                bodyType = TypeInfo(Any::class, typeOf<Any>())
                            }
                        }
                    }
                }
            )

        if (deserializer != null) {
            // The raw text is read first so it can be logged before decoding with getJson().
            val responseBody: String = response.bodyAsText()
            KmpLogUtils.d(
                "NetworkClient",
                "<<< ${method.value} $url response: $responseBody"
            )
            return@runCatching getJson().decodeFromString(deserializer, responseBody)
        } else {
            // Without a deserializer the result is always TempSearchDataResponse, whatever T is.
            val responseBody: TempSearchDataResponse = response.body()
            KmpLogUtils.d(
                "NetworkClient",
                "<<< ${method.value} $url response: $responseBody"
            )
            return@runCatching responseBody
        }
    }
}
