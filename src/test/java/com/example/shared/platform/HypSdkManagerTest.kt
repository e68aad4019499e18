package com.example.shared.platform

import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.HypResult
import com.ralsadex.ixralor.main.activity.MainApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import java.nio.file.Files

/** The home page's HYP floor: HypSdkManager asks the game server (back-end stand-in) for a page's resources. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HypSdkManagerTest {
    private val data = Files.createTempDirectory("hyp")
    private val server = BackendStandIn(data, 0).start()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty(AppInfo.KEY_HOST)
    }

    @Test
    fun pageResourceAsksTheGameServerAsTheDefaultUserWhenNobodyIsSignedIn() {
        Files.createDirectories(data.resolve("api/page"))
        val reply = """{"code":10000000,"data":{"floors":[]}}"""
        Files.writeString(data.resolve("api/page/config.json"), reply)
        System.setProperty(AppInfo.KEY_HOST, server.baseUrl())

        val result = runBlocking { HypSdkManager.pageResource(null, "home") }

        assertEquals(HypResult.Success(reply), result)
        val sent = server.requests().single { it.path == "/api/page/config" }.bodyText()
        assertTrue(sent, sent.contains("\"pageCode\":\"home\"") && sent.contains("\"userId\":\"dp001\""))
    }
}
