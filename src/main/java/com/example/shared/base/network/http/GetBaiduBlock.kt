/*
 * Sends a bodyless GET to the URL built by buildBaiduUrl, reads the response as text and decodes
 * it into T, returning the result as a Result. Only the common headers are sent, computed for GET
 * with an empty body string.
 */
package com.example.shared.base.network.http

import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer

/**
 * 以 GET 请求百度地址，并把响应文本解析为目标类型
 */
internal class GetBaiduBlock<T : Any>(
    private val client: NetworkClient,
    private val path: String,
    private val queryParams: Map<String, Any>?,
    private val deserializer: KSerializer<T>
) {
    suspend operator fun invoke(): Result<T> {
        return runCatching {
            val url = client.buildBaiduUrl(path, queryParams)
            // The empty body string matches the request, which sets no body.
            val commonHeaders = client.buildCommonHeaders(
                method = HttpMethod.Get,
                url = url,
                bodyString = ""
            )
            KmpLogUtils.d(
                "NetworkClient",
                ">>> GET $url\nheaders=$commonHeaders\nbody=(空)"
            )

            val response: HttpResponse = client.getHttpClient().request {
                url(urlString = url)
                method = HttpMethod.Get
                headers {
                    commonHeaders.forEach { (key, value) ->
                        append(key, value)
                    }
                }
            }
            // If the body reads as null, this cast throws. runCatching turns that into a failure.
            val text: String = response.call.bodyNullable(typeInfo<String>())
                as String
            KmpLogUtils.d("NetworkClient", "<<< GET $url response: $text")
            // Malformed or mismatched text makes decoding throw, which also ends as a failed
            // Result.
            val parsed: T = client.getJson().decodeFromString(deserializer, text)
            KmpLogUtils.d("NetworkClient", "<<< GET $url parsed: $parsed")
            parsed
        }
    }
}
