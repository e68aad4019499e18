/*
 * Sends one HTTP request through a NetworkClient and turns the reply into an AppSearchResponse
 * wrapped in a Result. The client supplies the URL, the common headers built from method, URL and
 * body text, the Ktor HttpClient and, when a deserializer is given, the Json used to decode the
 * reply.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.example.shared.feature.search.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.search.domain.AppSearchResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer

/**
 * 实际的请求执行逻辑
 */
private suspend fun executeRequest(
    bodyString: String?,
    body: Any?,
    client: NetworkClient,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<AppSearchResponse>?
): Result<AppSearchResponse> {
    // Every exception thrown while building, sending or decoding is returned as Result.failure
    // instead of propagating.
    return try {
        // ① 用于公共头的 body 字符串（无 bodyString 时用 body.toString()，都没有则为空字符串）
        val headerBody = bodyString ?: body?.toString() ?: ""

        // ② url / 公共头
        val url = client.buildUrl(path, queryParams)
        // Map plus puts extraHeaders last, so a name present in both maps keeps the extraHeaders
        // value.
        val headers = client.buildCommonHeaders(method, url, headerBody) + extraHeaders

        KmpLogUtils.d(
            "NetworkClient",
            ">>> ${method.value} $url\nheaders=$headers\nbody=${bodyString?.takeIf { it.isNotBlank() } ?: "(multipart/未序列化 body)"}"
        )

        val httpClient = client.getHttpClient()

        // ③ 用 HttpRequestBuilder + HttpStatement 拿到完整 HttpResponse
        val statement = HttpStatement(
            builder = HttpRequestBuilder().apply {
                url(url)

                this.method = method

                headers.forEach { (name, value) ->
                    this.headers.append(name, value)
                }

                // body 为 null 时不设置
                if (body != null) {
                    if (body is OutgoingContent) {
                        // OutgoingContent 直接作为 body，不设 bodyType
                        this.body = body
                        // With no body type set, the OutgoingContent is sent as it is, bypassing
                        // content conversion.
                        bodyType = null
                    } else {
                        // 其他对象交给 contentConverter，按 Any 的类型信息序列化
                        this.body = body
                        // The converter receives type info for Any, not for the object's runtime
                        // class.
                        bodyType = typeInfo<Any>()
                    }
                }
            },
            client = httpClient
        )

        // The returned response has its body loaded, so it can still be read after execute
        // returns.
        val response: HttpResponse = statement.execute()

        // With a deserializer, the raw text is read once, logged and decoded by the client's Json;
        // otherwise Ktor's body conversion builds the object and its toString is logged.
        val result: AppSearchResponse = if (deserializer != null) {
            val text = response.bodyAsText()
            val responseJsonString = text
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseJsonString")
            client.getJson().decodeFromString(deserializer, responseJsonString)
        } else {
            val body = response.body<AppSearchResponse>()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $body")
            body
        }

        Result.success(result)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
