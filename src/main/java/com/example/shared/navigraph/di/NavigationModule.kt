package com.example.shared.navigraph.di

import com.example.shared.navigraph.AppCoroutineScope
import com.example.shared.navigraph.controller.DestinationStateObserver
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.controller.NavEventControllerImpl
import com.example.shared.navigraph.provider.NavGraph
import com.example.shared.navigraph.provider.NavGraphProvider
import org.koin.dsl.module

/**
 *@Description: Koin DI module
 */
val navigationModule = module {
    // Application scope - The scope of the entire app life cycle
    single {
        // One instance shared by every singleton below, so they all receive the same scope.
        AppCoroutineScope()
    }

    // Master Controller - Registered as a singleton in the root scope
    // here we can also get AppCoroutineScope from Root Koin Graph
    single<NavEventController> {
        // Bound to the interface, so get<NavEventController>() below returns this instance.
        NavEventControllerImpl(
            appScope = get<AppCoroutineScope>()
        )
    }

    // Bridge Controller - Registered as a singleton in the root scope
    single {
        DestinationStateObserver(
            navEventController = get<NavEventController>(),
            appCoroutineScope = get<AppCoroutineScope>()
        )
    }

    // Collects every registered NavGraph
    single {
        // getAll gathers every NavGraph definition in loaded modules, giving an empty list when
        // none exist.
        NavGraphProvider(
            navEventController = get<NavEventController>(),
            navGraphs = getAll<NavGraph>()
        )
    }
}
