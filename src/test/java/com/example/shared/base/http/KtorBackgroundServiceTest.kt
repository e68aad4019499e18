package com.example.shared.base.http

import android.app.Application
import android.os.Looper
import com.example.shared.platform.NetworkMonitor
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.PlatformResourceProvider
import com.example.shared.platform.PlatformTcastProtocol
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.tv.TvStandIn

/** While a TV is connected the background service keeps the phone's file server up for the TV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KtorBackgroundServiceTest {
    private lateinit var tv: TvStandIn

    @Before
    fun setUp() {
        tv = TvStandIn("StandInTV", 0, 0).start()
        System.setProperty("tcast_command_port", tv.tcpPort(0).toString())
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
        // the bindings of the media module (toolMediaModule) that the service uses
        startKoin {
            modules(module {
                single<NetworkMonitor> {
                    object : NetworkMonitor {
                        override val isNetworkAvailable = MutableStateFlow(true)
                        override val localIp = MutableStateFlow<String?>("127.0.0.1")
                        override fun start() {}
                        override fun stop() {}
                    }
                }
                single { PlatformResourceProvider() }
                single { KtorFileServer(get(), get()) }
                single { KtorServerManager(get<KtorFileServer>()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        tv.stop()
        System.clearProperty("tcast_command_port")
    }

    @Test
    fun servesAPhoneFileToTheTvUntilStopped() {
        val manager = GlobalContext.get().get<KtorServerManager>()
        val service = Robolectric.buildService(KtorBackgroundService::class.java).create()
        await { manager.isRunning.value }

        val doc = File.createTempFile("doc", ".pdf").apply { writeText("phone document") }
        manager.registerDoc("doc1", doc.absolutePath)
        val url = manager.getRouteUrl("doc", "doc1")
        assertTrue(url, url.startsWith("http://127.0.0.1:"))

        val protocol = PlatformTcastProtocol()
        assertEquals(0, protocol.initAndStartRecv("127.0.0.1"))
        assertTrue(protocol.sendRawCommand("134>>$url") > 0)
        await { tv.fetched().any { it.startsWith("$url 200 ") } }
        assertEquals("$url 200 ${doc.length()}", tv.fetched().first())
        protocol.disconnectTv()

        service.destroy()
        await { !manager.isRunning.value }
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }
}
