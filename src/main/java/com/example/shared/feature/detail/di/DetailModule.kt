/*
 * Registers the detail feature with Koin: the view model gets its data source through the
 * interface, so every dependency it asks for must be declared in a loaded module.
 */
package com.example.shared.feature.detail.di

import com.example.shared.base.database.HistoryDao
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.detail.dataSource.DetailDataSource
import com.example.shared.feature.detail.dataSource.DetailDataSourceImpl
import com.example.shared.feature.detail.model.DetailPageViewModel
import com.example.shared.feature.remoteBind.dataSource.RemoteBindDataSource
import com.example.shared.tcastprotocol.store.TcastStore
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val detailModule = module {
    // Factory builds a fresh instance on each lookup, and bind lets get<DetailDataSource>()
    // resolve to it.
    factory { DetailDataSourceImpl(get<NetworkClient>()) } bind DetailDataSource::class
    viewModel {
        DetailPageViewModel(
            get<DetailDataSource>(),
            get<HistoryDao>(),
            get<TcastStore>(),
            get<RemoteBindDataSource>()
        )
    }
}
