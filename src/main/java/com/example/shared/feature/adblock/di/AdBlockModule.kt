/*
 * Registers Koin singletons of the ad-block rule and whitelist repositories, each given the
 * NetworkClient that Koin resolves.
 */
package com.example.shared.feature.adblock.di

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.adblock.AdBlockRuleRepository
import com.example.shared.feature.adblock.AdBlockWhitelistRepository
import org.koin.dsl.module

val adBlockModule = module {
    single { AdBlockRuleRepository(get<NetworkClient>()) }
    single { AdBlockWhitelistRepository(get<NetworkClient>()) }
}
