/*
 * Registers the feature's Koin bindings: the data source built from the shared NetworkClient and
 * exposed as BaiduDataSource, the view model, and the nav graph exposed as NavGraph.
 */
package com.example.shared.feature.baiduDisk.di

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.baiduDisk.dataSource.BaiduDataSource
import com.example.shared.feature.baiduDisk.dataSource.BaiduDataSourceImpl
import com.example.shared.feature.baiduDisk.model.BaiduViewModel
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskNavGraph
import com.example.shared.navigraph.provider.NavGraph

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val baiduDiskModule = module {
    // factory builds a new instance on every injection, and a NetworkClient must be registered
    // elsewhere or resolution fails.
    factory { BaiduDataSourceImpl(get<NetworkClient>()) } bind BaiduDataSource::class
    viewModelOf(::BaiduViewModel)
    factory { BaiduDiskNavGraph() } bind NavGraph::class
}
