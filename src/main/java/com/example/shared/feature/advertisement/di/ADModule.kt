/*
 * Registers the advertisement feature with Koin: both data sources wrap the shared NetworkClient,
 * while ADManager and InterstitialConfigRepository are singletons, so the repository holds the
 * same ADManager every other consumer receives.
 */
package com.example.shared.feature.advertisement.di

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.advertisement.InterstitialConfigRepository
import com.example.shared.feature.advertisement.dataSource.ADDataSource
import com.example.shared.feature.advertisement.dataSource.ADDataSourceImpl
import com.example.shared.feature.advertisement.dataSource.InterstitialConfigDataSource
import com.example.shared.feature.advertisement.dataSource.InterstitialConfigDataSourceImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val adModule = module {
    // factory builds a new ADDataSourceImpl on each resolution, and bind also registers it under
    // the ADDataSource interface.
    factory { ADDataSourceImpl(get<NetworkClient>()) } bind ADDataSource::class
    single {
        ADManager(
            dataSource = get()
        )
    }
    factory { InterstitialConfigDataSourceImpl(get<NetworkClient>()) } bind InterstitialConfigDataSource::class
    single {
        InterstitialConfigRepository(
            dataSource = get(),
            adManager = get()
        )
    }
}
