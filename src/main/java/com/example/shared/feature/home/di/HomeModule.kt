/*
 * Registers the home feature with Koin, where the data source and navigation graph are factories
 * that build a fresh instance on every lookup and bind adds the interface type as a lookup key.
 */
package com.example.shared.feature.home.di

import com.example.shared.feature.home.dataSource.HomeDataSource
import com.example.shared.feature.home.dataSource.HomeDataSourceImpl
import com.example.shared.feature.home.model.HomePageViewModel
import com.example.shared.feature.home.model.HypMoreGamesViewModel
import com.example.shared.feature.home.navigraph.HomeNavGraph
import com.example.shared.navigraph.provider.NavGraph
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val homeModule =
    module {
        factory { HomeDataSourceImpl(get()) } bind HomeDataSource::class
        factory { HomeNavGraph() } bind NavGraph::class
        viewModel {
                // Each get() is resolved by the type of the matching constructor parameter, so a
                // missing definition fails when the view model is first created.
                HomePageViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
        }
        viewModel {
            HypMoreGamesViewModel()
        }

    }
