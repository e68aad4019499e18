/*
 * Builds the Ktor HttpClient with one shared configuration: JSON content negotiation, logging,
 * timeouts and a response validator that turns error statuses into ApiException. The environment
 * provider decides both the log level and which builder create() uses, and both are read only when
 * the client is built.
 */
package com.example.shared.base.network.http

import com.example.shared.base.network.model.ApiException
import com.example.shared.base.network.provider.EnvironmentProvider
import com.example.shared.base.network.provider.KtorLogger
import com.example.shared.platform.createUnsafeHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class HttpClientFactory(
    private val json: Json,
    private val environmentProvider: EnvironmentProvider,
    private val logger: KtorLogger = KtorLogger()
) {

    /**
     * Written as an extension on HttpClientConfig<*> so the same setup applies to both builders in
     * create(), whatever their engine type.
     */
    private fun HttpClientConfig<*>.applyCommonConfig() {
        install(ContentNegotiation) {
            json(json)
        }

        install(Logging) {
            this.logger = this@HttpClientFactory.logger
            // Test environments log request and response headers; bodies are never logged, and
            // other environments log nothing.
            level = if (environmentProvider.isTest()) LogLevel.HEADERS else LogLevel.NONE
        }

        install(HttpTimeout) {
            // The whole request may take up to 60 s and connecting up to 15 s; no socket timeout
            // is set.
            requestTimeoutMillis = 60_000
            connectTimeoutMillis = 15_000
        }

        HttpResponseValidator {
            validateResponse { response ->
                val code = response.status.value
                // Any status of 400 or above fails the call, for example 404 or 503; 2xx and 3xx
                // responses pass through untouched.
                if (code >= 400) {
                    // Only JSON or text bodies are read with bodyAsText(); other content types
                    // (e.g. binary) are reported by their type instead.
                    val errorBody = if (
                        response.contentType()?.match(ContentType.Application.Json) == true ||
                        response.contentType()?.match(ContentType.Text.Any) == true
                    ) {
                        response.bodyAsText()
                    } else {
                        "Non-text error body: ${response.contentType()}"
                    }
                    // The exception carries the numeric status and the body text or type note, so
                    // callers see it instead of a response.
                    throw ApiException(code, errorBody)
                }
            }
        }
    }

    fun create(): HttpClient {
        // isTest() is checked once per create() call, so a client keeps its builder even if the
        // environment later changes.
        return if (environmentProvider.isTest()) {
            createUnsafeHttpClient {
                applyCommonConfig()
            }
        } else {
            HttpClient {
                applyCommonConfig()
            }
        }
    }
}
