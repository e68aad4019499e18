/*
 * Sends one HTTP request through a NetworkClient and returns the decoded response inside a Result.
 * Headers are built from a request text taken from bodyString, else body's toString, else empty,
 * while the body object itself is what gets sent. With a deserializer, the raw response text is
 * decoded by the client's Json; otherwise the body is read as RemoteResponse. Any thrown exception
 * becomes a failed Result.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.RemoteResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.KSerializer
import kotlin.reflect.typeOf

internal suspend fun executeRequestBlock(
    bodyString: String?, body: Any?, client: NetworkClient, path: String, queryParams: Map<String, String>, method: HttpMethod, extraHeaders: Map<String, String>, deserializer: KSerializer<Any>?
): Result<Any> {
    return runCatching {
        // Example: bodyString null and body null give an empty text.
        val requestBody: String = bodyString ?: body?.toString() ?: ""
        val url = client.buildUrl(path, queryParams)
        // Map plus lets an extraHeaders entry replace a common header with the same key.
        val headers = client.buildCommonHeaders(method, url, requestBody) + extraHeaders
        // bodyString 为空时 log 中改用说明文字，避免拼入对象 toString
        val logBody = if (bodyString.isNullOrBlank()) "(multipart/未序列化 body)" else bodyString
        KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$headers\nbody=$logBody")
        val httpClient = client.getHttpClient()
        val response = httpClient.request(url) {
            this.method = method
            headers.forEach { (key, value) -> this.headers.append(key, value) }
            // A null body sends the request with no body and no bodyType.
            body?.let {
                this.body = body
                // OutgoingContent 不带 bodyType；其余按 Any 记录，取不到 KType 时为 null
                if (it is OutgoingContent) {
                    bodyType = null
                } else {
                    // If typeOf throws, TypeInfo gets a null KType.
                    bodyType = TypeInfo(Any::class, try { typeOf<Any>() } catch (_: Throwable) { null })
                }
            }
        }
        val data = if (deserializer != null) {
            // The text is read once and reused for both the log and decoding.
            val responseText = response.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseText")
            client.getJson().decodeFromString(deserializer, responseText)
        } else {
            val wrapper = response.body<RemoteResponse>()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $wrapper")
            wrapper
        }
        data
    }
}
