package com.example.shared.tcastprotocol

import android.app.Application
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import com.example.shared.platform.NetworkMonitor
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.PlatformTcastProtocol
import com.example.shared.tcastprotocol.gateway.TcastGatewayImpl
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastStoreImpl
import java.net.InetAddress
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The Compose side finds the TV stand-in on the LAN, connects, and disconnects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TcastStoreLanTest {
    private lateinit var tv: TvStandIn
    private lateinit var store: TcastStoreImpl

    /** Wi-Fi is up on this machine's loopback address. */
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
        val info: WifiInfo = ShadowWifiInfo.newInstance()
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
    fun discoversConnectsAndDisconnectsTheTv() {
        store.dispatch(TcastAction.StartDiscovery)
        await { store.state.value.devices.any { it.ip == "127.0.0.1" } }
        val tvDevice = store.state.value.devices.first { it.ip == "127.0.0.1" }
        assertEquals("StandInTV", tvDevice.name)

        if (store.state.value.connectionState is TcastConnectionState.Disconnected) {
            store.dispatch(TcastAction.Connect(tvDevice))
        }
        await { store.state.value.connectionState is TcastConnectionState.Connected }
        // the handshake asks the TV for its info, and the TV's answer reaches the state
        assertNotNull(tv.awaitCommand(159, 5000))
        await { store.state.value.connectInfo != null }

        store.dispatch(TcastAction.Disconnect())
        await { store.state.value.connectionState is TcastConnectionState.Disconnected }
        assertTrue(store.state.value.devices.none { it.isConnected })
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
