/*
 * Sends one HTTP request through NetworkClient and returns its decoded body wrapped in a Result.
 * It builds the URL with buildUrl, then computes common headers from the method, URL and body
 * text, and merges in the extra headers. It logs the request, executes it on the client from
 * getHttpClient, and logs the response. With a deserializer, the response text is decoded through
 * getJson(). Without one, the body is converted to SearchRankResponse. Any exception becomes a
 * failed Result.
 */
package com.example.shared.base.network.http

import com.example.shared.feature.search.domain.SearchRankResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.KSerializer
import kotlin.reflect.typeOf

internal suspend fun NetworkClient.executeRequestBody(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>?,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<Any?>?,
): Result<Any?> = runCatching {
    // 无 bodyString 时用 body.toString() 或空串参与公共头计算；日志中空白 body 显示占位
    val bodyForLog = bodyString ?: (body?.toString() ?: "")
    // When bodyString is null or blank, the log shows the placeholder even if body is set, while
    // header calculation still uses body.toString().
    val bodyForLogDisplay = bodyString?.takeIf { it.isNotBlank() } ?: "(multipart/未序列化 body)"
    val url = buildUrl(path, queryParams)
    val commonHeaders = buildCommonHeaders(method, url, bodyForLog)
    // With Map plus, an extra header whose key is already a common header replaces the common
    // value.
    val headers = commonHeaders + extraHeaders
    KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$headers\nbody=$bodyForLogDisplay")

    val client = getHttpClient()
    val response: HttpResponse = HttpStatement(
        HttpRequestBuilder().apply {
            url(url)
            this.method = method
            headers { headers.forEach { (k, v) -> append(k, v) } }
            when {
                body == null -> { /* 无 body */ }
                body is OutgoingContent -> setBody(body)
                else -> setBody(body)
            }
        },
        client,
    ).execute()

    // With a deserializer, the body is read once as text so the same string can be logged and then
    // decoded.
    if (deserializer != null) {
        val text = response.bodyAsText()
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $text")
        getJson().decodeFromString(deserializer, text)
    } else {
        val typeInfo = TypeInfo(
            SearchRankResponse::class,
            runCatching { typeOf<SearchRankResponse>() }.getOrNull(),
        )
        // A null body or a different type makes this cast throw, and runCatching turns that into a
        // failed Result.
        val result = response.call.bodyNullable(typeInfo) as SearchRankResponse
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $result")
        result
    }
}
