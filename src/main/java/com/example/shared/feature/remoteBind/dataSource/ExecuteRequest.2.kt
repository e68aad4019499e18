package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.RemoteResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer

/**
 * Any failure while sending the request or decoding the response is returned as a failed Result.
 */
internal suspend fun NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<Any>?
): Result<Any> = runCatching {
    // 计算 body 字符串（用于构建公共头）
    val bodyStr = bodyString ?: body?.toString().orEmpty()

    // 构建完整 URL
    val urlStr = this.buildUrl(path, queryParams)

    // 构建公共头
    val commonHeaders = this.buildCommonHeaders(method, urlStr, bodyStr)

    // 合并一次性传入的额外头
    val headers = commonHeaders + extraHeaders

    // 请求日志（body 字符串为空时显示占位文本）
    KmpLogUtils.d(
        "NetworkClient",
        ">>> ${method.value} $urlStr\nheaders=$headers\nbody=${bodyString?.takeIf { it.isNotBlank() } ?: "(multipart/未序列化 body)"}"
    )

    // 实际发起请求
    val response: HttpResponse = this.httpClient.request {
        url(urlStr)
        this.method = method
        // Common headers are merged with extraHeaders using Map plus, so an extra header with the
        // same name replaces the common one.
        headers { headers.forEach { (k, v) -> append(k, v) } }

        // OutgoingContent 直接作为请求体（无 bodyType）；其它情况 setBody(body, bodyType)
        if (body != null) {
            when (body) {
                is OutgoingContent -> setBody(body)
                else -> {
                    this.setBody(body)
                    this.bodyType = typeInfo<Any>()
                }
            }
        }
    }

    // 响应解析
    if (deserializer != null) {
        // The body is read once as text, so the same string is both logged and decoded.
        val text = response.bodyAsText()
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $urlStr response: ${text}")
        this.json.decodeFromString(deserializer, text)
    } else {
        // Without a deserializer, the response must deserialize as RemoteResponse.
        val remote = response.body<RemoteResponse>()
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $urlStr response: ${remote}")
        remote as Any
    }
}
