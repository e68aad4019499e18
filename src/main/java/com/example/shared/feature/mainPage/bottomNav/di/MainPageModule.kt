/*
 * Registers Koin bindings for bottom navigation: a data source built from the NetworkClient and
 * bound to the BottomNavDataSource interface, which feeds one shared repository.
 */
package com.example.shared.feature.mainPage.bottomNav.di

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.mainPage.bottomNav.BottomNavConfigRepository
import com.example.shared.feature.mainPage.bottomNav.dataSource.BottomNavDataSource
import com.example.shared.feature.mainPage.bottomNav.dataSource.BottomNavDataSourceImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val mainPageModule = module {
    // A factory makes a new instance on each lookup, but the singleton repository resolves it only
    // once.
    factory {
        BottomNavDataSourceImpl(
            client = get<NetworkClient>()
        )
    } bind BottomNavDataSource::class
    single {
        BottomNavConfigRepository(
            dataSource = get<BottomNavDataSource>()
        )
    }

}
