/*
 * Holds network settings for three layers (global, client and request) and folds them into one
 * effective config through merge. A blank base URL falls through to the next layer, header and
 * param maps are joined with the later layer winning on each key, and the nullable logging fields
 * take the first non-null value from request, then client, then global.
 */
package com.prisazo.kmp.components.network

import io.ktor.http.ContentType

data class NetworkConfig(
    val baseUrl: String = "",
    val headers: Map<String, String> = emptyMap(),
    val params: Map<String, Any> = emptyMap(),
    val contentType: ContentType = ContentType.Application.Json,
    val loggingEnabled: Boolean? = null,
    val logger: ((String) -> Unit)? = null,
) {
    companion object {
        // Request values override client values, which override global values.
        fun merge(
            global: NetworkConfig,
            client: NetworkConfig,
            request: NetworkConfig,
        ): NetworkConfig {
            val resolvedBaseUrl = when {
                request.baseUrl.isNotBlank() -> request.baseUrl
                client.baseUrl.isNotBlank() -> client.baseUrl
                else -> global.baseUrl
            }
            // Map plus keeps the right-hand value on a duplicate key, so global {A=1} plus client
            // {A=2} gives {A=2}.
            val mergedHeaders = global.headers + client.headers + request.headers
            val mergedParams = global.params + client.params + request.params
            // Only the request's content type is used, because the field is non-null with a
            // default and has nothing to fall through to.
            val contentType = request.contentType
            val loggingEnabled = request.loggingEnabled ?: client.loggingEnabled ?: global.loggingEnabled
            val logger = request.logger ?: client.logger ?: global.logger
            return NetworkConfig(
                baseUrl = resolvedBaseUrl,
                headers = mergedHeaders,
                params = mergedParams,
                contentType = contentType,
                loggingEnabled = loggingEnabled,
                logger = logger,
            )
        }
    }
}
