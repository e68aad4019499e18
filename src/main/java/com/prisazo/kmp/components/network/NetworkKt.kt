/*
 * Builds request URLs, writes request and response logs, and turns a Ktor HttpResponse into a
 * NetworkResponse. log adds a prefix to every message and sends it to the config's logger, or to
 * AppLogger when no logger is set. logRequest and logResponse wrap their lines between start and
 * end markers. toNetworkResponse reads the body once, logs only when loggingEnabled is true, and
 * returns the same body text and header map it logged.
 */
package com.prisazo.kmp.components.network

import cn.evvitra.ad.inland.support.AppLogger
import cn.evvitra.ad.inland.support.NetworkResponse
import com.prisazo.kmp.components.logger.LogLevel
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// Absolute URLs and paths without a base URL are returned unchanged.
internal fun buildUrl(baseUrl: String, path: String): String {
    if (path.startsWith("http://") || path.startsWith("https://")) return path
    if (baseUrl.isBlank()) return path
    val base = baseUrl.trimEnd('/')
    val target = path.trimStart('/')
    return "${base}/${target}"
}

internal fun NetworkConfig.log(message: String) {
    val finalMessage = "[Network] $message"
    // invoke returns Unit, which is non-null, so AppLogger runs only when logger itself is null.
    logger?.invoke(finalMessage) ?: AppLogger.log(LogLevel.Debug, finalMessage, "Network", true)
}

internal fun logRequest(
    method: HttpMethod,
    url: String,
    config: NetworkConfig,
    body: Any?,
) {
    with(config) {
        log("========== REQUEST START ==========")
        log("--> ${method.value} $url")
        if (headers.isNotEmpty()) {
            headers.forEach { (key, value) -> log("Header: $key: $value") }
        }
        if (params.isNotEmpty()) {
            log("Request params: $params")
        }
        if (body != null) {
            log("Request body: $body")
        }
        log("========== REQUEST END ==========")
    }
}

internal fun logResponse(
    status: Int,
    description: String,
    url: String,
    tookMs: Long,
    headers: Map<String, List<String>>,
    body: String,
    config: NetworkConfig,
) {
    with(config) {
        log("========== RESPONSE START ==========")
        log("<-- $status $description $url (${tookMs}ms)")
        if (headers.isNotEmpty()) {
            // A header with several values is logged once per value under the same key.
            headers.forEach { (key, values) ->
                values.forEach { value ->
                    log("Header: $key: $value")
                }
            }
        }
        // An empty body is left out of the log, but the status line is still written.
        if (body.isNotEmpty()) {
            log("Response body: $body")
        }
        log("========== RESPONSE END ==========")
    }
}

internal suspend fun HttpResponse.toNetworkResponse(
    url: String,
    durationMs: Long,
    config: NetworkConfig,
): NetworkResponse {
    // The body is read into a string here and reused for both the log and the result, so it is
    // read only once.
    val responseBody = this.bodyAsText()
    val headerMap = this.headers.entries().associate { (key, values) -> key to values }
    // A null loggingEnabled counts as off, just like false.
    if (config.loggingEnabled == true) {
        logResponse(
            status = status.value,
            description = status.description,
            url = url,
            tookMs = durationMs,
            headers = headerMap,
            body = responseBody,
            config = config,
        )
    }
    return NetworkResponse(
        code = status.value,
        body = responseBody,
        headers = headerMap,
        description = status.description,
        url = url,
    )
}
