/*
 * Registers the user feature's Koin bindings: a new UserNavGraph on each lookup, bound as
 * NavGraph; one shared account SDK; and a LoginViewModel built from that SDK and a NetworkClient.
 */
package com.example.shared.feature.user.di

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.user.model.LoginViewModel
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.feature.user.navigraph.UserNavGraph
import com.example.shared.navigraph.provider.NavGraph
import com.example.shared.platform.PlatformAccountSDK
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val userModule = module {
    factory { UserNavGraph() } bind NavGraph::class
    // single runs this lambda once, so later reassignments of UserSessionManager.accountSDK are
    // not seen.
    single { UserSessionManager.accountSDK }
    viewModel { LoginViewModel(get<PlatformAccountSDK>(), get<NetworkClient>()) }
}
