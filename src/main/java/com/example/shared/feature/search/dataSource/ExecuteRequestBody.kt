/*
 * Sends one HTTP request with the NetworkClient's HTTP client and decodes the reply, turning any
 * exception into a failed Result. The URL and body text feed the common headers, extra headers are
 * merged over them, and the body is attached according to its type. The reply is decoded from raw
 * text with the given serializer, or as AiSearchResponse when none is given.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.example.shared.feature.search.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.search.domain.AiSearchResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer

/**
 * 执行请求，由调用方指定 HttpMethod。
 * @param deserializer 为 null 时反序列化为 AiSearchResponse；否则使用传入的序列化器。
 */
suspend fun NetworkClient.executeRequestBody(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<Any?>?,
): Result<Any?> = runCatching {
    // 日志里的 body：JSON 体直接打印；multipart 下 bodyString 为 null 或空白时用占位说明
    val logBody = bodyString?.takeUnless { it.isBlank() }
        ?: "(multipart/未序列化 body)"
    // 公共请求头用的 body 原文：bodyString 为 null 时用 body 的 toString
    val signedBody: String = bodyString ?: body?.toString() ?: ""
    val url = buildUrl(path, queryParams)
    val commonHeaders = buildCommonHeaders(method, url, signedBody)
    // With Map plus, a key present in both maps takes its value from extraHeaders.
    val finalHeaders = commonHeaders + extraHeaders

    KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$finalHeaders\nbody=$logBody")

    val requestBlock: HttpRequestBuilder.() -> Unit = {
        url(url)
        this.method = method
        finalHeaders.forEach { (k, v) -> headers.append(k, v) }
        body?.let {
            // OutgoingContent is passed through with no type info, while any other object is
            // tagged with Any type info.
            when (it) {
                is OutgoingContent -> {
                    setBody(it)
                    // OutgoingContent 不设置 bodyType
                    bodyType = null
                }
                else -> {
                    setBody(it)
                    bodyType = TypeInfo(Any::class, typeOf<Any>())
                }
            }
        }
    }
    // The builder is fully configured here, and nothing is sent until execute().
    val statement: HttpStatement = HttpStatement(
        builder = HttpRequestBuilder().apply(requestBlock),
        client = getHttpClient(),
    )

    val response = statement.execute()
    if (deserializer != null) {
        // Reading the text first lets the raw reply be logged before decoding, and a decoding
        // error becomes a failed Result.
        val responseText = response.bodyAsText()
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseText")
        getJson().decodeFromString(deserializer, responseText)
    } else {
        // Without a serializer, the client's body conversion decodes the reply, so the log shows
        // the decoded object rather than the raw text.
        response.body<AiSearchResponse>().also { KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $it") }
    }
}
