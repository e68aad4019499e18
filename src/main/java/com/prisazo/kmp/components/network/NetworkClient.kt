/*
 * Sends HTTP requests through a shared Ktor client, building the settings for each call from a
 * global provider, the client-level config and per-request RequestOptions. Every public verb
 * helper funnels into request, which merges the three configs, resolves the URL, optionally logs
 * and then dispatches on the method. prepareRequest applies headers, query parameters and the
 * body, and the elapsed time goes with the response to toNetworkResponseAsync.
 */
package com.prisazo.kmp.components.network

import cn.evvitra.ad.inland.support.RequestOptions
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import kotlin.time.TimeSource

/**
 * globalConfigProvider is invoked on every request, so changes to the global config apply to later
 * calls without rebuilding this client.
 */
class NetworkClient(
    private val client: HttpClient,
    private val globalConfigProvider: () -> NetworkConfig,
    private val clientConfig: NetworkConfig,
) {
    suspend fun get(url: String, block: RequestOptions.() -> Unit = {}): Any? = request(HttpMethod.Get, url, null, block)

    suspend fun post(url: String, body: Any? = null, block: RequestOptions.() -> Unit = {}): Any? = request(HttpMethod.Post, url, body, block)

    suspend fun put(url: String, body: Any? = null, block: RequestOptions.() -> Unit = {}): Any? = request(HttpMethod.Put, url, body, block)

    suspend fun delete(url: String, block: RequestOptions.() -> Unit = {}): Any? = request(HttpMethod.Delete, url, null, block)

    /**
     * This overload copies the two maps into RequestOptions through applyRequestOptions instead of
     * taking a builder block.
     */
    suspend fun delete(url: String, params: Map<String, String>, headers: Map<String, String>): Any? = request(HttpMethod.Delete, url, null) {
        applyRequestOptions(params, headers, this)
    }

    private suspend fun request(
        method: HttpMethod,
        url: String,
        body: Any?,
        block: RequestOptions.() -> Unit,
    ): Any? {
        // Each call starts from a fresh RequestOptions, so options set by one call's block do not
        // carry into the next.
        val options = RequestOptions().apply(block)
        val requestConfig = options.build()

        // The global config is read here, at call time, and the merged result drives the URL,
        // logging, headers, params and content type.
        val config = NetworkConfig.merge(globalConfigProvider(), clientConfig, requestConfig)

        val fullUrl = resolveUrl(config.baseUrl, url)
        // The mark is taken before logging, so durationMs includes time spent in logRequest as
        // well as the request.
        val startTime = TimeSource.Monotonic.markNow()

        // A null loggingEnabled counts as off, the same as false.
        if (config.loggingEnabled == true) {
            logRequest(method, fullUrl, config, body)
        }

        // Get, Post, Put, Patch and Delete use the dedicated Ktor helpers, and any other method
        // goes to executeRequest, which sets the method explicitly.
        val response = when (method) {
            HttpMethod.Get -> client.get {
                url(fullUrl)
                prepareRequest(config, body)
            }
            HttpMethod.Post -> client.post {
                url(fullUrl)
                prepareRequest(config, body)
            }
            HttpMethod.Put -> client.put {
                url(fullUrl)
                prepareRequest(config, body)
            }
            HttpMethod.Patch -> client.patch {
                url(fullUrl)
                prepareRequest(config, body)
            }
            HttpMethod.Delete -> client.delete {
                url(fullUrl)
                prepareRequest(config, body)
            }
            else -> executeRequest(client, method, fullUrl, config, body)
        }

        val durationMs = startTime.elapsedNow().inWholeMilliseconds
        return toNetworkResponseAsync(response, fullUrl, durationMs, config)
    }

    // Fallback for methods without a dedicated Ktor helper.
    private suspend fun executeRequest(
        client: HttpClient,
        method: HttpMethod,
        url: String,
        config: NetworkConfig,
        body: Any?,
    ): HttpResponse = client.request {
        url(url)
        this.method = method
        prepareRequest(config, body)
    }

    /**
     * Runs inside every request builder and adds config headers, then each config param as a query
     * parameter, then the body.
     */
    private fun HttpRequestBuilder.prepareRequest(config: NetworkConfig, body: Any?) {
        headers {
            applyHeaders(config, this@prepareRequest, this)
        }
        for ((key, value) in config.params) {
            parameter(key, value)
        }
        // A null body sends no body and leaves the content type unset.
        body?.let {
            // Form bodies keep their own content type, and all other bodies get
            // config.contentType.
            if (it !is FormDataContent) {
                contentType(config.contentType)
            }
            when (it) {
                is OutgoingContent -> setBody(it)
                else -> setBody(it)
            }
        }
    }

    companion object {
        private fun applyRequestOptions(
            params: Map<String, String>,
            headers: Map<String, String>,
            options: RequestOptions,
        ) {
            options.params(params)
            options.headers(headers)
        }

        private fun applyHeaders(config: NetworkConfig, builder: HttpRequestBuilder, headersBuilder: HeadersBuilder) {
            for ((key, value) in config.headers) {
                builder.header(key, value)
            }
        }
    }
}
