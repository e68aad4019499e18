package com.ralsadex.ixralor.main.activity

import com.ralsadex.component.arch.CA
import com.ralsadex.tcast.NScreenApplication
import com.ralsadex.tcast.TCastApi
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil
import com.ralsadex.tcast.portal.PortalApi
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.di.actualInitKoin
import com.example.shared.platform.EvvitraAdSdkInitializer
import com.example.shared.platform.HypSdkManager
import com.example.shared.platform.PlatformContextProvider
import com.prisazo.hyp.sdk.android.assembly.AndroidDpGameLauncher
import com.prisazo.hyp.sdk.android.assembly.AndroidHypGameLauncher
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext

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
        // Koin of the Compose side: the Android Context and every module of linkModules (its single
        // instances, the destination observer among them, start with it)
        if (GlobalContext.getOrNull() == null) {
            actualInitKoin({ androidContext(this@MainApplication) })
        }
        // the older app's components, when its own consent was given on an earlier start
        // (WelcomeActivity attaches them when the user agrees there)
        if (PrivacyUtil.hasAgreePrivacy()) {
            CA.getInstance().initOnAppCreateStage(false, TCastApi::class.java, PortalApi::class.java)
        }
        // the ad SDK, with the app's config (the splash ad needs it)
        EvvitraAdSdkInitializer.init(this)
        // the HYP game SDK (web pages and DP games in its container); the user has agreed by now
        HypSdkManager.initialize(AndroidHypGameLauncher(this), AndroidDpGameLauncher(this), consentGranted = true)
        // Account SDK: PlatformAccountSDK configures it (AccountManager.initialize, then the
        // region config); the signed-in user cached from an earlier run is loaded with it.
        UserSessionManager.refreshUserInfo()
    }
}
