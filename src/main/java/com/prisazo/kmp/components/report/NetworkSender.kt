/*
 * Sends a report payload to an endpoint and reduces the outcome to a Boolean. The endpoint comes
 * from endpointProvider on every call, and a null endpoint or a blank URL returns false without
 * making a request. Otherwise the endpoint's method chooses a NetworkClient GET, PUT or POST.
 */
package com.prisazo.kmp.components.report

import cn.evvitra.ad.inland.support.NetworkClient
import cn.evvitra.ad.inland.support.ReportData
import cn.evvitra.ad.inland.support.ReportSender
import kotlin.coroutines.cancellation.CancellationException

class NetworkSender(
    private val endpointProvider: () -> ReportData?,
) : ReportSender {

    override suspend fun send(data: String): Boolean {
        // Because the provider is called on every send, an endpoint change applies to the next
        // send.
        val endpoint = endpointProvider() ?: return false
        if (endpoint.url.isBlank()) return false
        // Any exception from the request except cancellation becomes false, so callers only ever see a Boolean.
        return runCatching {
            val response = when (endpoint.method) {
                ReportHttpMethod.GET -> NetworkClient.get(endpoint.url) {
                    // For GET the payload goes in the "data" query parameter, while PUT and POST
                    // pass it as the second argument.
                    parameter("data", data)
                    setBody(endpoint.body)
                }

                ReportHttpMethod.PUT -> NetworkClient.put(endpoint.url, data) {
                    setBody(endpoint.body)
                }

                ReportHttpMethod.POST -> NetworkClient.post(endpoint.url, data) {
                    setBody(endpoint.body)
                }
            }
            // A response that completes but is not successful also returns false.
            response.isSuccessful
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
    }
}
