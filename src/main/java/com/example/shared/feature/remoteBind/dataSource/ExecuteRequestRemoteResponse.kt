@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.RemoteResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer

/**
 * 核心透传方法：
 *
 * 1. [bodyString]（如果不为 null）用于日志与通用 Header 的构建，否则使用 [body] 的字符串形式
 * 2. 透传 [body] 对象，由 Ktor 用内置 JSON 引擎序列化
 * 3. 根据 [deserializer] 是否提供决定响应反序列化方式
 * 4. 打印完整日志：URL、请求 Header、请求体、响应体
 */
internal suspend fun NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<Any?>?
): Result<Any?> = runCatching {
    // 构建请求体的字符串表示（用于日志）
    val requestBodyForLog = bodyString ?: (body?.toString() ?: "")
    // 拼接完整 URL
    val url = buildUrl(path, queryParams)

    // 构建请求 Header：通用 Header + 调用方自定义 Header 合并
    val headers = buildCommonHeaders(method, url, requestBodyForLog) + extraHeaders

    // Only bodyString is logged; when it is null or blank a placeholder is printed, even though
    // the headers were signed from body.toString().
    KmpLogUtils.d(
        "NetworkClient",
        ">>> ${method.value} $url\nheaders=$headers\nbody=${bodyString.let { if (it.isNullOrBlank()) "(multipart/未序列化 body)" else it }}"
    )

    // 构建 Ktor 请求：按对象透传方式设置 Body
    val response = getHttpClient().request {
        url(url)
        this.method = method
        // Keys are already unique here: on a duplicate key the merge kept the extraHeaders value
        // over the common one.
        headers.forEach { (k, v) -> this.headers.append(k, v) }
        // A null body sends no payload, while the headers still use an empty string.
        if (body != null) {
            // 统一使用 setBody(Any?)：
            // - 若 body 是 OutgoingContent（multipart），Ktor 原样发送，不经任何序列化器，并自动设置 Content-Type
            // - 若 body 是普通对象且 bodyType 已由 typeInfo() 指定，内置 JSON 正常序列化
            setBody(body)
            body?.let {
                if (it is OutgoingContent) {
                    // ✅ multipart：不预设 bodyType，Ktor 自己根据 OutgoingContent 类型处理
                    this.bodyType = null
                } else {
                    // ✅ 普通 JSON：按 Any 类型获取 TypeInfo
                    this.bodyType = typeInfo<Any>()
                }
            }
        }
    }
    // 响应体反序列化
    if (deserializer != null) {
        // 读取响应文本
        val text: String = response.bodyAsText()
        // 存在指定的 KSerializer 时，使用它解析 JSON 响应
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $text")
        // Network and decoding exceptions are not rethrown; runCatching returns them as a failed
        // Result.
        getJson().decodeFromString(deserializer, text)
    } else {
        // 无 KSerializer 时，按 RemoteResponse 类型让 Ktor 原生统一解析
       val   result =response.body<RemoteResponse>()
        // This logs the parsed RemoteResponse, not the raw response text.
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $result")
        result
    }
}
