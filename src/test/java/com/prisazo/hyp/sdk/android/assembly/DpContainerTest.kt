package com.prisazo.hyp.sdk.android.assembly

import app.bridge.WebViewBridge
import com.example.shared.platform.HypSdkManager
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.LocalHosts
import com.ralsadex.ixralor.main.activity.MainApplication
import org.junit.After
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowLooper

/**
 * A DP game opens in the DP container, which loads the DP channel's adapter by its class name; the page's pay calls
 * open their pay pages in the container (the DP container pays natively).
 */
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
    fun dpGameGetsTheDpChannelAdapterAndItsPagePayCallsOpenPayPages() {
        HypSdkManager.openDp(phone = "13800000000", gameId = "g1")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DpGameActivity::class.java.name, started.component?.className)

        val controller = Robolectric.buildActivity(DpGameActivity::class.java, started).create()
        val container = controller.get()

        val adapter = container.channelAdapter
        assertTrue("adapter: $adapter", adapter is DpAndroidChannelAdapter)
        assertEquals("dp", adapter!!.channelId)

        val bridge = shadowOf(container.webView!!).getJavascriptInterface("Android") as WebViewBridge

        // router/pay: the native pay page, with the DP host's payment events
        val pay = JSONObject(bridge.web2App("""{"handlerName":"router/pay","data":{"params":{"payUrl":"http://127.0.0.1:9/cashier","orderId":"o1"}}}"""))
        ShadowLooper.idleMainLooper()
        assertEquals("success", pay.getString("type"))
        val cashier = shadowOf(container.childWebViews.last().webView).lastLoadedUrl
        assertTrue(cashier, cashier.startsWith("http://127.0.0.1:9/cashier"))
        assertNotNull(container.paymentHostEvents)

        // a wallet pay: its H5 page; without a pay link it fails at once
        bridge.web2App("""{"handlerName":"pay/weChatPay","data":{"params":{"mwebUrl":"http://127.0.0.1:9/wx"}}}""")
        ShadowLooper.idleMainLooper()
        val wallet = shadowOf(container.childWebViews.last().webView).lastLoadedUrl
        assertTrue(wallet, wallet.startsWith("http://127.0.0.1:9/wx"))
        assertEquals("fail", JSONObject(bridge.web2App("""{"handlerName":"pay/aliPay","data":{"params":{}}}""")).getString("type"))
        controller.destroy()
    }
}
