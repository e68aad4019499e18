package com.example.shared.feature.remoteControl

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.mine.pref.RemoteControllerVibratorSource
import com.example.shared.feature.remoteControl.model.ConnectionState
import com.example.shared.feature.remoteControl.model.ControllerViewModel
import com.example.shared.feature.toolMedia.screenshot.dataSource.ScreenshotDataSource
import com.example.shared.platform.NetworkMonitor
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.PlatformImageSaver
import com.example.shared.platform.PlatformTcastProtocol
import com.example.shared.platform.dataStore
import com.example.shared.tcastprotocol.gateway.TcastGatewayImpl
import com.example.shared.tcastprotocol.remote.RemoteAction
import com.example.shared.tcastprotocol.remote.RemoteKeyCodes
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastStoreImpl
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import stubs.tv.TvStandIn

/** Control tab: the remote's keys reach the TV stand-in through tcastStore once connected; before that they ask to connect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteControlTest {
    private lateinit var tv: TvStandIn
    private lateinit var store: TcastStoreImpl

    private val wifi = object : NetworkMonitor {
        override val isNetworkAvailable = MutableStateFlow(true)
        override val localIp = MutableStateFlow<String?>("127.0.0.1")
        override fun start() {}
        override fun stop() {}
    }

    @Before
    fun setUp() {
        tv = TvStandIn("StandInTV", 0, 0).start()
        System.setProperty("tcast_broadcast_host", "127.0.0.1")
        System.setProperty("tcast_monitor_port", tv.udpPort().toString())
        System.setProperty("tcast_command_port", tv.tcpPort(0).toString())
        val app = RuntimeEnvironment.getApplication()
        PlatformContextProvider.setAppContext(app)
        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.isWifiEnabled = true
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(wifiManager).setConnectionInfo(info)
        store = TcastStoreImpl(TcastGatewayImpl(PlatformTcastProtocol()), null, wifi)
    }

    @After
    fun tearDown() {
        store.release()
        tv.stop()
        listOf("tcast_broadcast_host", "tcast_monitor_port", "tcast_command_port").forEach(System::clearProperty)
    }

    @Test
    fun keySentToTheTvOnceConnected() {
        val screenshots = object : ScreenshotDataSource {
            override suspend fun downloadScreenshot(url: String) = Result.failure<ByteArray>(IllegalStateException(url))
        }
        val vm = ControllerViewModel(RemoteControllerVibratorSource(dataStore), screenshots, PlatformImageSaver(), store)

        // not connected: the key is not sent, the screen is told to ask for a connection
        val event = CoroutineScope(Dispatchers.Main).async { vm.uiEvent.first() }
        idle()
        vm.onAction(RemoteAction.Home)
        await { event.isCompleted }
        assertEquals(UiEvent.ShowNotConnectDialog, kotlinx.coroutines.runBlocking { event.await() })

        store.dispatch(TcastAction.StartDiscovery)
        await { store.state.value.devices.any { it.ip == "127.0.0.1" } }
        store.dispatch(TcastAction.Connect(store.state.value.devices.first { it.ip == "127.0.0.1" }))
        await { vm.uiState.value.connectionState == ConnectionState.Connected }
        assertEquals("127.0.0.1", vm.uiState.value.connectionIp)

        vm.onAction(RemoteAction.Home)
        // a key travels as command 149 with its key code
        assertEquals("149>>${RemoteKeyCodes.HOME}", tv.awaitCommand(149, 5000))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }
}
