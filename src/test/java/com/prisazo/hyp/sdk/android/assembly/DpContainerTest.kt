package com.prisazo.hyp.sdk.android.assembly

import com.example.shared.platform.HypSdkManager
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.LocalHosts
import com.ralsadex.ixralor.main.activity.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A DP game opens in the DP container, which loads the DP channel's adapter by its class name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DpContainerTest {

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
    fun dpGameGetsTheDpChannelAdapter() {
        HypSdkManager.openDp(phone = "13800000000", gameId = "g1")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DpGameActivity::class.java.name, started.component?.className)

        val container = Robolectric.buildActivity(DpGameActivity::class.java, started).create().get()

        val adapter = container.channelAdapter
        assertTrue("adapter: $adapter", adapter is DpAndroidChannelAdapter)
        assertEquals("dp", adapter!!.channelId)
    }
}
