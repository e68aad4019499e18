/*
 * Registers the tool feature's Koin bindings for navigation, data access, view models and
 * preference stores. Factory entries build a new instance on every lookup, while single entries
 * keep one instance per Koin container, so the stores share state wherever they are injected.
 */
package com.example.shared.feature.tool.di

import com.example.shared.feature.mine.pref.CustomAdSource
import com.example.shared.feature.mine.pref.RemoteControllerVibratorSource
import com.example.shared.feature.search.pref.HotWordsStore
import com.example.shared.feature.tool.dataSource.ToolDataSource
import com.example.shared.feature.tool.dataSource.ToolDataSourceImpl
import com.example.shared.feature.tool.model.ToolPageViewModel
import com.example.shared.feature.tool.navigraph.ToolNavGraph
import com.example.shared.feature.tool.pages.MirrorScreenViewModel
import com.example.shared.navigraph.provider.NavGraph
import com.example.shared.platform.getDataStore
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val toolModule = module {
    // NavGraph for Tool
    factory { ToolNavGraph() } bind NavGraph::class

    // DataSource
    factoryOf(::ToolDataSourceImpl) bind ToolDataSource::class

    // ViewModel
    viewModelOf(::ToolPageViewModel)
    
    // 镜像屏幕 ViewModel
    viewModel { MirrorScreenViewModel(get()) }

    // Shared preferences store
    single { getDataStore() }
    
    // Vibration Setting
    single { RemoteControllerVibratorSource(get()) }

    // Each get() here is resolved by Koin from the constructor's parameter type.
    single { CustomAdSource(get()) }
    single { HotWordsStore(get()) }
}
