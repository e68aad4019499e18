package com.example.shared.deeplink

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.example.shared.feature.remoteBind.navigraph.RemoteBindDestination
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.destination.Destination
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.LocalHosts
import com.ralsadex.ixralor.main.MainActivity
import com.ralsadex.ixralor.main.activity.MainApplication
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A link that the splash hands on as MainActivity's intent data opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeepLinkTest {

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

    private lateinit var screen: ComposeScreen

    /** Starts MainActivity with [link] as its data and waits for the first destination that [match] accepts. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun open(link: String, match: (Destination) -> Boolean): Destination {
        val controller: NavEventController = GlobalContext.get().get()
        val next: Deferred<Destination> = GlobalScope.async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            controller.destinationState.first(match)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        screen = ComposeScreen(activity)
        screen.until { next.isCompleted }
        return next.getCompleted()
    }

    @Test
    fun inviteLinkOpensRemoteBindWithTheCode() {
        val opened = open("tcast://open?type=300&code=AB%2012") { it is RemoteBindDestination.RemoteBind }
        assertEquals(RemoteBindDestination.RemoteBind(inviteCode = "AB 12"), opened)
        // the remote-bind graph is in the host: its screen shows
        screen.until { texts.contains("远程遥控") }
        // the Tool page took the code: it opens remote bind once
        assertNull(AppDeeplink.consumeRemoteInvite())
    }

    @Test
    fun httpLinkAtColdStartOpensTheInAppWebView() {
        // sent before the NavHost collects: the host still opens the page
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/page"))).setup().get()
        ComposeScreen(activity).until { webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == "https://example.test/page" }
    }

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
}
