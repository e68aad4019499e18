package com.ralsadex.ixralor.main.activity

import com.ralsadex.tcast.NScreenApplication
import com.example.shared.base.database.di.databaseModule
import com.example.shared.base.network.di.networkModule
import com.example.shared.feature.adblock.di.adBlockModule
import com.example.shared.feature.advertisement.di.adModule
import com.example.shared.feature.baiduDisk.di.baiduDiskModule
import com.example.shared.feature.detail.di.detailModule
import com.example.shared.feature.device.di.deviceModule
import com.example.shared.feature.mainPage.bottomNav.di.mainPageModule
import com.example.shared.feature.remoteControl.di.controlModule
import com.example.shared.feature.search.di.searchModule
import com.example.shared.feature.tool.di.toolModule
import com.example.shared.feature.toolMedia.di.toolMediaModule
import com.example.shared.feature.topic.di.topicModule
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.navigraph.controller.DestinationStateObserver
import com.example.shared.navigraph.di.navigationModule
import com.example.shared.platform.EvvitraAdSdkInitializer
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.platformModule
import com.example.shared.tcastprotocol.di.tcastProtocolModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * The Application that the whole chain extends ([com.ralsadex.ixralor.main.AppApplication]).
 * Its [onCreate] runs only after the user agreed, and only in the main process: AppApplication
 * decides both; the SDK and module initialisation of every generation starts here.
 */
open class MainApplication : NScreenApplication() {

    override fun onCreate() {
        super.onCreate()
        // the platform layer reads the app context from the start (AppApplication sets it first too)
        PlatformContextProvider.setAppContext(this)
        // Koin of the Compose side: the Android Context and the modules of linkModules that are in
        // the build so far (com.example.shared.di.actualInitKoin takes over once all of them are).
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@MainApplication)
                modules(
                    platformModule(), databaseModule, networkModule, mainPageModule, adBlockModule,
                    tcastProtocolModule, navigationModule, adModule, deviceModule, topicModule, toolModule,
                    toolMediaModule, baiduDiskModule, detailModule, searchModule, controlModule,
                )
            }
            GlobalContext.get().get<DestinationStateObserver>().start()
        }
        // the ad SDK, with the app's config (the splash ad needs it)
        EvvitraAdSdkInitializer.init(this)
        // Account SDK: PlatformAccountSDK configures it (AccountManager.initialize, then the
        // region config); the signed-in user cached from an earlier run is loaded with it.
        UserSessionManager.refreshUserInfo()
    }
}
