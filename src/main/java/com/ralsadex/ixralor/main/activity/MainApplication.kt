package com.ralsadex.ixralor.main.activity

import com.ralsadex.bmbase.frame.BaseApplication
import com.example.shared.base.network.di.networkModule
import com.example.shared.feature.advertisement.di.adModule
import com.example.shared.feature.mainPage.bottomNav.di.mainPageModule
import com.example.shared.navigraph.controller.DestinationStateObserver
import com.example.shared.navigraph.di.navigationModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * The Application that the whole chain extends ([com.ralsadex.ixralor.main.AppApplication]).
 * Its [onCreate] runs only after the user agreed, and only in the main process: AppApplication
 * decides both; the SDK and module initialisation of every generation starts here.
 */
open class MainApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Koin of the Compose side: the Android Context and the modules of linkModules that are in
        // the build so far (com.example.shared.di.actualInitKoin takes over once all of them are).
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@MainApplication)
                modules(networkModule, mainPageModule, adModule, navigationModule)
            }
            GlobalContext.get().get<DestinationStateObserver>().start()
        }
    }
}
