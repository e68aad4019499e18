/*
 * Wires the remote-bind feature into Koin: the view model takes the data source, which takes the
 * shared NetworkClient, and the nav graph is exposed under the NavGraph type.
 */
package com.example.shared.feature.remoteBind.di

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.dataSource.RemoteBindDataSource
import com.example.shared.feature.remoteBind.dataSource.RemoteBindImpl
import com.example.shared.feature.remoteBind.model.RemoteBindViewModel
import com.example.shared.feature.remoteBind.navigraph.RemoteBindNavGraph
import com.example.shared.navigraph.provider.NavGraph
import org.koin.dsl.bind
import org.koin.dsl.module

val remoteBindModule = module {
    factory { RemoteBindNavGraph() } bind NavGraph::class
    factory { RemoteBindImpl(get<NetworkClient>()) } bind RemoteBindDataSource::class
    // Factory scope means each resolution builds a new view model with a new data source of its
    // own.
    factory { RemoteBindViewModel(get<RemoteBindDataSource>()) }
}
