package com.prisazo.hyp

import android.content.Intent
import app.bridge.WebViewBridge
import cn.evvitra.ad.inland.support.PayTracker
import cn.evvitra.ad.inland.support.UserSessionStore
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.prisazo.hyp.sdk.android.assembly.HypAndroidSdkActivity
import com.ralsadex.ixralor.main.LocalHosts
import com.ralsadex.ixralor.main.activity.MainApplication
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import java.nio.file.Files

/** The game page's bridge: the container injects its Android object, and page calls reach the native side. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class GameBridgeTest {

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

    private fun openContainer(): HypAndroidActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HypAndroidSdkActivity::class.java)
            .putExtra("com.prisazo.hyp.sdk.INITIAL_WEB_URL", "http://127.0.0.1:9/game")
        // not made visible: the loading overlay's endless spinner would keep the paused looper busy
        return Robolectric.buildActivity(HypAndroidSdkActivity::class.java, intent).create().start().resume().get()
    }

    private fun HypAndroidActivity.pageBridge() = shadowOf(webView!!).getJavascriptInterface("Android") as WebViewBridge

    @Test
    fun pageToastAndExitReachTheContainer() {
        val container = openContainer()
        val bridge = container.pageBridge()

        val toast = JSONObject(bridge.web2App("""{"handlerName":"interact/showToast","data":{"params":{"title":"hi"}}}"""))
        ShadowLooper.idleMainLooper()
        assertEquals("success", toast.getString("type"))
        assertEquals("hi", ShadowToast.getTextOfLatestToast())

        bridge.web2App("""{"handlerName":"system/exit"}""")
        ShadowLooper.idleMainLooper()
        assertTrue(container.isFinishing)
    }

    @Test
    fun queuedMessagesReachTheContainerWithTheirText() {
        val container = openContainer()
        val web = container.webView!!
        container.pageBridge().pollFetchQueue()
        // the page's queue comes back as the WebView hands over a script's string: JSON-quoted
        val queue = """[{"handlerName":"interact/showToast","data":{"params":{"title":"C:\\new"}},"callbackId":"cb1"}]"""
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("\"" + queue.replace("\\", "\\\\").replace("\"", "\\\"") + "\"")
        ShadowLooper.idleMainLooper()
        assertEquals("C:\\new", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("cb1"))
    }

    @Test
    fun loginResultKeepsTheUsersWxUnionIdAndBinding() {
        val container = openContainer()

        container.pageBridge().web2App("""{"handlerName":"login/loginResult","data":{"params":{"loginType":"Phone","user":{"userId":"u1","wxUnionId":"wx-u1","isBindWX":true}}}}""")
        ShadowLooper.idleMainLooper()

        try {
            assertEquals("wx-u1", UserSessionStore.INSTANCE.wxUnionId)
            assertTrue(UserSessionStore.INSTANCE.isBindWx)
        } finally {
            // the other cases start signed out
            UserSessionStore.INSTANCE.clear()
        }
    }

    @Test
    fun webLoginTellsTheGameServerTheAppsPackageName() {
        val backend = BackendStandIn(Files.createTempDirectory("hyp"), 0).start()
        LocalHosts.reset()
        LocalHosts.pointAt(backend.baseUrl())
        val container = openContainer()

        container.pageBridge().web2App("""{"handlerName":"login/loginResult","data":{"params":{"loginType":"Phone","user":{"userId":"u1"}}}}""")
        try {
            val end = System.currentTimeMillis() + 5000
            while (backend.requests().none { it.path == "/api/user/login" } && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            val login = backend.requests().first { it.path == "/api/user/login" }
            assertEquals(RuntimeEnvironment.getApplication().packageName, JSONObject(login.bodyText()).getString("packageName"))
        } finally {
            UserSessionStore.INSTANCE.clear()
            backend.stop()
        }
    }

    @Test
    fun appleWebLoginTellsTheGameServerTheAppsPackageName() {
        val data = Files.createTempDirectory("hyp")
        Files.createDirectories(data.resolve("api/user"))
        Files.writeString(data.resolve("api/user/thirdLogin.POST"), """{"code":0,"data":{"user":{"userId":"u2"}}}""")
        val backend = BackendStandIn(data, 0).start()
        LocalHosts.reset()
        LocalHosts.pointAt(backend.baseUrl())
        val container = openContainer()

        container.pageBridge().web2App("""{"handlerName":"login/loginResult","data":{"params":{"loginType":"Apple","thirdUid":"a1"}}}""")
        try {
            val end = System.currentTimeMillis() + 5000
            while (backend.requests().none { it.path == "/api/user/login" } && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            val login = backend.requests().first { it.path == "/api/user/login" }
            assertEquals(RuntimeEnvironment.getApplication().packageName, JSONObject(login.bodyText()).getString("packageName"))
        } finally {
            UserSessionStore.INSTANCE.clear()
            backend.stop()
        }
    }

    @Test
    fun payWithoutSignInWaitsUnpaidBehindTheLoginPage() {
        val container = openContainer()

        val reply = JSONObject(container.pageBridge().web2App("""{"handlerName":"router/pay","data":{"params":{"productCode":"p1"}}}"""))
        ShadowLooper.idleMainLooper()

        val data = JSONObject(reply.getString("res")).getJSONObject("data")
        assertTrue(data.getBoolean("pendingPay"))
        assertNotNull(PayTracker.current())
        // the login page opens over the game, on the game server
        val login = container.childWebViews.single().webView
        assertTrue(shadowOf(login).lastLoadedUrl, shadowOf(login).lastLoadedUrl.startsWith("http://127.0.0.1:9/login"))
    }
}
