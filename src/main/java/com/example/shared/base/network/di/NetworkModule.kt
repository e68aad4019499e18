/*
 * Registers the networking dependencies in a Koin module: providers are bound as factories, while
 * the Json parser, the logger, the HttpClient and the NetworkClient are singletons built from them
 * and shared by every consumer.
 */
package com.example.shared.base.network.di

import com.example.shared.base.network.http.HttpClientFactory
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.base.network.provider.AppAuthProvider
import com.example.shared.base.network.provider.AppEnvironmentProvider
import com.example.shared.base.network.provider.AppRequestSigner
import com.example.shared.base.network.provider.AuthProvider
import com.example.shared.base.network.provider.EnvironmentProvider
import com.example.shared.base.network.provider.KtorLogger
import com.example.shared.base.network.provider.SignProvider
import com.example.shared.base.network.provider.jsonParserProvider
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import org.koin.dsl.module

val networkModule = module {
    // A factory builds a new provider on each resolution, but a singleton that receives one keeps
    // that instance for its whole lifetime.
    factory<EnvironmentProvider> { AppEnvironmentProvider() }
    factory<AuthProvider> { AppAuthProvider() }
    factory<SignProvider> { AppRequestSigner() }
    single<Json> { jsonParserProvider }
    single { KtorLogger() }
    // The three get() calls resolve by constructor type to Json, EnvironmentProvider and
    // KtorLogger, so the shared logger singleton is passed in rather than the default.
    single<HttpClient> { HttpClientFactory(get(), get(), get()).create() }
    single { NetworkClient(get(), get(), get(), get(), get()) }
}
