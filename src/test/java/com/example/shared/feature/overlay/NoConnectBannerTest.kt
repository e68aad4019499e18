package com.example.shared.feature.overlay

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.activity.MainApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The global no-connection banner shows while its state asks for it, and "connect" opens device discovery. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class NoConnectBannerTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bannerShowsThenConnectOpensTheDiscoverySheet() {
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
        ComposeScreen.startResources()
        val overlays = OverlayManager()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { GlobalOverlays(overlays) {} }
        val screen = ComposeScreen(activity)
        screen.until { true }
        assertFalse("no_connect_banner_message" in screen.texts)

        overlays.showNoConnectBanner()
        screen.until { "no_connect_banner_message" in texts }
        screen.click("tcast_goto_connect")
        screen.until { "no_connect_banner_message" !in texts }
        assertTrue(overlays.showDiscoverDevice)
    }
}
