package com.example.shared.deeplink

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.prisazo.hyp.HypAndroidActivity
import com.prisazo.hyp.sdk.android.assembly.HypAndroidSdkActivity
import com.ralsadex.ixralor.main.LocalHosts
import com.ralsadex.ixralor.main.MainActivity
import com.ralsadex.ixralor.main.activity.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A prisazo://open?action=lewo&redirect=… hands the page to the HYP container, which shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PrisazoDeepLinkTest {

    @Before
    fun setUp() {
        LocalHosts.pointAt("http://127.0.0.1:9")
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
        ComposeScreen.startResources()
    }

    @After
    fun tearDown() {
        stopKoin()
        LocalHosts.reset()
    }

    @Test
    fun lewoLinkOpensTheRedirectPageInTheGameContainer() {
        val link = "prisazo://open?action=lewo&redirect=" + Uri.encode("http://127.0.0.1:9/page?a=1") + "#top"
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(HypAndroidSdkActivity::class.java.name, started.component?.className)
        val container = Robolectric.buildActivity(HypAndroidSdkActivity::class.java, started).create().start().resume().get()
        ShadowLooper.idleMainLooper()
        // the link's fragment goes with the page
        val web: WebView = (container as HypAndroidActivity).webView!!
        assertEquals("http://127.0.0.1:9/page?a=1#top", shadowOf(web).lastLoadedUrl)
    }
}
