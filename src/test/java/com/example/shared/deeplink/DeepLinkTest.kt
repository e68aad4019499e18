package com.example.shared.deeplink

import com.example.shared.feature.home.navigraph.HomeDestination
import com.example.shared.navigraph.controller.NavEventController
import com.example.shared.navigraph.destination.Destination
import com.example.shared.platform.handleLink
import com.ralsadex.ixralor.main.activity.MainApplication
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 3: the links MainActivity hands to handleLink (invite code recorded, http opens the in-app web view). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeepLinkTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun inviteCodeIsRecordedForTheRemoteBindScreen() {
        handleLink("tcast://open?type=300&code=AB%2012")
        assertEquals("AB 12", AppDeeplink.consumeRemoteInvite())
        assertNull(AppDeeplink.consumeRemoteInvite())
    }

    @Test
    fun httpLinkOpensTheInAppWebView(): Unit = runBlocking {
        val controller: NavEventController = GlobalContext.get().get()
        val next = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            withTimeout(5_000) { controller.destinationState.first() }
        }
        handleLink("https://example.test/page")
        val opened: Destination = next.await()
        assertEquals(HomeDestination.WebView("", "https://example.test/page"), opened)
    }
}
