package com.example.shared.base.network.http

import com.example.shared.base.network.model.ApiResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer

/**
 * 执行请求：构建 URL 与请求头并发送请求，响应按 deserializer 或 ApiResponse<T> 解析。
 */
internal suspend inline fun <reified T> NetworkClient.executeRequestBlock(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<Any>?,
): Result<Any> = runCatching {
    // bodyString wins over body.toString(); with neither, the header input is an empty string.
    val requestBodyString = bodyString ?: body?.toString().orEmpty()
    // The common headers get the full URL, query included, not just path.
    val fullUrl = buildUrl(path, queryParams)
    val defaultHeaders = buildCommonHeaders(
        method = method,
        url = fullUrl,
        bodyString = requestBodyString,
    )
    // On a key clash, extraHeaders wins, because Map plus keeps the right-hand value.
    val headers = defaultHeaders + extraHeaders

    val logIdentifier = "NetworkClient"
    val bodyPreview = if (bodyString != null && bodyString.isNotBlank()) {
        bodyString
    } else {
        "(multipart/未序列化 body)"
    }
    KmpLogUtils.d(
        logIdentifier,
        ">>> ${method.value} $fullUrl\nheaders=$headers\nbody=$bodyPreview",
    )

    val response = getHttpClient().request(fullUrl) {
        this.method = method
        headers.forEach { (k, v) -> this.headers.append(k, v) }
        body?.let { b ->
            setBody(b)
        }
    }

    if (deserializer != null) {
        val responseText = response.bodyAsText()
        KmpLogUtils.d(
            logIdentifier,
            "<<< ${method.value} $fullUrl response: $responseText",
        )
        // Any thrown error becomes Result failure via runCatching.
        this@executeRequestBlock.getJson().decodeFromString(deserializer, responseText)
    } else {
        // Without a deserializer, the client's own body conversion produces ApiResponse<T>; T is
        // reified, so its type survives here.
        val apiResponse = response.call.bodyNullable(typeInfo<ApiResponse<T>>()) as ApiResponse<T>
        KmpLogUtils.d(
            logIdentifier,
            "<<< ${method.value} $fullUrl response: ${apiResponse}",
        )
        apiResponse
    }
}
