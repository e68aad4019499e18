/*
 * Sends one HTTP request as a NetworkClient extension and returns the reply as a
 * FamilyInfoResponse wrapped in Result. The URL and common headers come from the client's buildUrl
 * and buildCommonHeaders. The request runs on the client's HttpClient, and the reply is decoded
 * with either a given serializer and the client's Json or Ktor's own body conversion.
 */
package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.FamilyInfoResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import kotlinx.serialization.KSerializer

private const val LOG_TAG = "NetworkClient"

/**
 * 執行請求並解析為 FamilyInfoResponse，任何異常都包裝為失敗的 Result
 */
internal suspend fun NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<FamilyInfoResponse>?
): Result<FamilyInfoResponse> =
    runCatching {
        // Headers are built from bodyString if given, else body's toString, else an empty string,
        // so they can be computed even when there is no body text.
        val effectiveBodyString = bodyString ?: body?.toString() ?: ""
        // Only a non-blank bodyString is logged as is; in any other case a placeholder is printed
        // in place of the body.
        val logBody = if (bodyString != null && !bodyString.isBlank()) {
            bodyString
        } else {
            "(multipart/未序列化 body)"
        }
        val url = buildUrl(path, queryParams)
        // Map plus puts extraHeaders last, so on a duplicate key the extra value replaces the
        // common one.
        val headers = buildCommonHeaders(method, url, effectiveBodyString) + extraHeaders
        KmpLogUtils.d(
            LOG_TAG,
            ">>> ${method.value} $url\nheaders=$headers\nbody=$logBody"
        )

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.method = method
        headers.forEach { (key, value) ->
            builder.headers.append(key, value)
        }
        if (body != null) {
            // OutgoingContent（如 multipart）不帶 bodyType，其他對象交由 ContentNegotiation 處理
            if (body is OutgoingContent) {
                builder.setBody(body)
            } else {
                builder.setBody(body)
            }
        }

        val statement = HttpStatement(builder, getHttpClient())
        val response = statement.execute()
        // 響應解析：若提供 deserializer 則先讀取字串再用該策略解析，否則交給 Ktor 依 TypeInfo 反序列化。
        if (deserializer != null) {
            val responseText = response.bodyAsText()
            KmpLogUtils.d(LOG_TAG, "<<< ${method.value} $url response: $responseText")
            // The raw text is logged before decoding, so a reply that fails to decode still shows
            // up in the log, and the thrown error becomes a failed Result.
            getJson().decodeFromString(deserializer, responseText)
        } else {
            val result = response.body<FamilyInfoResponse>()
            KmpLogUtils.d(LOG_TAG, "<<< ${method.value} $url response: $result")
            result
        }
    }
