/*
 * Creates a Ktor HttpClient on the OkHttp engine whose TLS uses an SSLContext built from the
 * platform's default X509 trust manager and OkHttp's hostname verifier, then applies the caller's
 * configuration.
 */
package com.example.shared.platform

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.internal.tls.OkHostnameVerifier
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

fun createUnsafeHttpClient(block: HttpClientConfig<*>.() -> Unit): HttpClient {
    return HttpClient(OkHttp) {
        engine {
            config {
                // The platform's default trust store and OkHttp's default hostname check.
                val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    .apply { init(null as KeyStore?) }
                    .trustManagers.filterIsInstance<X509TrustManager>().first()
                // Null key managers mean no client certificate is offered, and a null SecureRandom
                // uses the default source.
                val sslContext = SSLContext.getInstance("TLS").apply {
                    init(null, arrayOf<TrustManager>(trustManager), null)
                }
                // OkHttp receives the trust manager alongside the socket factory; both come from
                // the same setup above.
                sslSocketFactory(sslContext.socketFactory, trustManager)
                hostnameVerifier(OkHostnameVerifier)
            }
        }
        // block runs after the engine setup, so the caller's plugins and settings are added on top
        // of this configuration.
        block()
    }
}
