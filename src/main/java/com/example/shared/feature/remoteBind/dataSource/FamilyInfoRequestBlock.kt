/*
 * Sends one HTTP request through the shared NetworkClient and returns the outcome as a Result.
 * invoke builds the URL and common headers from the path, query map and a text form of the body,
 * then logs the request. It sends the body with Ktor, then decodes the reply either with the given
 * serializer through the client's Json or as a FamilyInfoResponse. Any error raised along the way
 * becomes a failure.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.FamilyInfoResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer

/**
 * 单次网络请求。
 * body 可为 null；为 OutgoingContent 时以 bodyType=null 发送。
 * 使用 NetworkClient.httpClient 发起请求。
 */
internal class FamilyInfoRequestBlock(
    private val bodyString: String?,
    private val body: Any?,
    private val client: NetworkClient,
    private val path: String,
    private val queryParams: Map<String, String>,
    private val method: HttpMethod,
    private val extraHeaders: Map<String, String>,
    private val deserializer: KSerializer<Any?>?
) {
    suspend operator fun invoke(): Result<Any?> = try {
        // The header text prefers bodyString, then body.toString(), and falls back to an empty
        // string when both are null.
        val builder = bodyString ?: body?.toString() ?: ""
        val bodyForHeaders = bodyString

        val url = client.buildUrl(path, queryParams)
        // Map plus keeps the right-hand value, so an extraHeaders entry replaces a common header
        // with the same key.
        val headers = client.buildCommonHeaders(method, url, builder) + extraHeaders

        // Blank or null bodyString logs the placeholder even when body is set.
        val bodyLogStr = bodyForHeaders?.takeIf { it.isNotBlank() } ?: "(multipart/未序列化 body)"
        KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$headers\nbody=$bodyLogStr")

        // 使用 NetworkClient.httpClient 发起请求
        val response: HttpResponse = client.getHttpClient().request {
            this.url(url)
            this.method = this@FamilyInfoRequestBlock.method
            headers.forEach { (k, v) -> this.headers.append(k, v) }
            val requestBody = this@FamilyInfoRequestBlock.body
            if (requestBody != null) {
                // OutgoingContent is sent as built with no type info; any other body is tagged as
                // Any, and the type info may be null if typeOf fails.
                if (requestBody is OutgoingContent) {
                    setBody(requestBody)
                    bodyType = null
                } else {
                    setBody(requestBody)
                    bodyType = TypeInfo(Any::class, runCatching { typeOf<Any>() }.getOrNull())
                }
            }
        }

        // With a deserializer the raw text is read, logged and decoded; otherwise Ktor converts
        // the body, and a null result fails the cast.
        val data: Any? = if (deserializer != null) {
            val respBytes = response.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $respBytes")
            client.getJson().decodeFromString(deserializer, respBytes)
        } else {
            val result = response.call.bodyNullable(
                TypeInfo(FamilyInfoResponse::class, runCatching { typeOf<FamilyInfoResponse>() }.getOrNull())
            ) as FamilyInfoResponse
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $result")
            result
        }

        Result.success(data)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
