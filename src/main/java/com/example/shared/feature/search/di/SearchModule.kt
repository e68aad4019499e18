/*
 * Registers Koin factories for the search feature. Its data source is bound to the
 * SearchDataSource interface, so the view model's get<SearchDataSource>() resolves to the
 * NetworkClient-backed implementation. HistoryDao, TcastStore and HotWordsStore resolve from other
 * Koin definitions.
 */
package com.example.shared.feature.search.di

import com.example.shared.base.database.HistoryDao
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.search.dataSource.SearchDataSource
import com.example.shared.feature.search.dataSource.SearchDataSourceImpl
import com.example.shared.feature.search.model.SearchViewModel
import com.example.shared.feature.search.pref.HotWordsStore
import com.example.shared.tcastprotocol.store.TcastStore
import org.koin.dsl.bind
import org.koin.dsl.module

val searchModule =
    module {
        factory {
            SearchDataSourceImpl(get<NetworkClient>()) // 注入 NetworkClient
        } bind SearchDataSource::class

        // Because this is a factory, each injection builds a fresh SearchViewModel, and no state
        // is shared between callers.
        factory {
            SearchViewModel(
                get<SearchDataSource>(),
                get<HistoryDao>(),
                get<TcastStore>(),
                get<HotWordsStore>(),
            )
        }
    }
