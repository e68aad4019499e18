/*
 * Registers the mine feature's dependencies with Koin: a navigation graph, a feedback repository
 * and three view models. Factory entries build a new instance on every resolve, while viewModel
 * entries are kept by their view model owner. Each get() looks up its dependency in the Koin graph
 * when the instance is created, so a type with no definition fails at that point, not when the
 * module loads.
 */
package com.example.shared.feature.mine.di

import com.example.shared.base.database.repository.HistoryRepository
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.mine.model.ProfilePageViewModel
import com.example.shared.feature.mine.navigraph.MineNavGraph
import com.example.shared.feature.mine.pages.helpfeedback.data.FeedbackRepository
import com.example.shared.feature.mine.pages.helpfeedback.model.FeedbackViewModel
import com.example.shared.feature.mine.pages.history.model.HistoryPageViewModel
import com.example.shared.navigraph.provider.NavGraph
import com.example.shared.platform.PlatformPermission
import com.example.shared.tcastprotocol.store.TcastStore
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val mineModule = module {

    // The bind lets this graph be resolved as NavGraph as well as MineNavGraph, with a fresh one
    // per request.
    factory { MineNavGraph() } bind NavGraph::class

    // 个人主页 ViewModel
    viewModel { ProfilePageViewModel(historyRepository = get<HistoryRepository>()) }
    // 历史页面 ViewModel
    viewModel { HistoryPageViewModel(historyRepository = get<HistoryRepository>()) }

    // 帮助反馈仓库
    factory { FeedbackRepository(networkClient = get<NetworkClient>()) }
    // 帮助反馈页面 ViewModel
    viewModel {
        // Because the repository is a factory, each FeedbackViewModel receives its own
        // FeedbackRepository instance.
        FeedbackViewModel(
            platformPermission = get<PlatformPermission>(),
            feedbackRepository = get<FeedbackRepository>(),
            tcastStore = get<TcastStore>(),
        )
    }
}
