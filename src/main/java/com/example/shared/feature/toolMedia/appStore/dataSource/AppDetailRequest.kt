/*
 * Sends an app-detail HTTP request through the NetworkClient's Ktor client and returns the parsed
 * AppDetailResponse, or any thrown exception, as a Result. It builds the URL and headers first,
 * signing with the body text. It then sends the raw body and decodes the reply either from text
 * with the given serializer or through Ktor's typed body conversion.
 */
package com.example.shared.feature.toolMedia.appStore.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.toolMedia.appStore.bean.AppDetailResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer

/**
 * 应用详情请求：签名用的 body 取 [bodyString]，缺省时取 [body] 的字符串形式。
 * 有 [deserializer] 时按文本读取响应并用其解码，否则直接读取为 [AppDetailResponse]。
 */
suspend fun NetworkClient.executeAppDetailRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    // 反序列化策略的类型
    deserializer: KSerializer<AppDetailResponse>?,
): Result<AppDetailResponse> = runCatching {
    // The signing text falls back from bodyString to body.toString() and then to an empty string.
    val bodyForSign = bodyString ?: body?.toString() ?: ""
    val url = buildUrl(path, queryParams)

    // extraHeaders is on the right of the plus, so a key in both maps keeps the caller's value.
    val headersMap = buildCommonHeaders(method, url, bodyForSign) +
            extraHeaders

    val finalBodyForLog = if (!bodyString.isNullOrBlank()) {
        bodyString
    } else "(multipart/未序列化 body)"

    KmpLogUtils.d(
        "NetworkClient",
        ">>> ${method.value} $url\nheaders=$headersMap\nbody=$finalBodyForLog"
    )

    val response: HttpResponse = getHttpClient().request(url) {
        this.method = method
        headersMap.forEach { (key, value) ->
            headers.append(key, value)
        }
        // A null body sends no body at all.
        if (body != null) {
            setBody(body)
        }
    }

    if (deserializer != null) {
        // The reply is read once as text so the same string can be both logged and decoded.
        val responseText = response.bodyAsText()

        KmpLogUtils.d(
            "NetworkClient", "<<< ${method.value} $url response: $responseText"
        )

        getJson().decodeFromString(deserializer, responseText)
    } else {
        // A null body fails the cast, and runCatching returns that as a failed Result.
        val mutableBody = response.call.bodyNullable(
            typeInfo<AppDetailResponse>()
        ) as AppDetailResponse

        KmpLogUtils.d(
            "NetworkClient", "<<< ${method.value} $url response: $mutableBody"
        )
        mutableBody
    }
}
