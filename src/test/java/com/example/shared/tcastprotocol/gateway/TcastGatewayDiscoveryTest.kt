package com.example.shared.tcastprotocol.gateway

import android.app.Application
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.PlatformTcastProtocol
import com.example.shared.tcastprotocol.model.TcastEvent
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import stubs.tv.TvStandIn
import java.net.InetAddress

/** The Compose app's discovery finds the TV stand-in, connects, and a command reaches the TV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TcastGatewayDiscoveryTest {
    private lateinit var tv: TvStandIn
    private val properties = listOf("tcast.udp.port", "tcast.tcp.port", "tcast.broadcast.host")

    @Before
    fun setUp() {
        tv = TvStandIn("StandInTV", 0, 0).start()
        System.setProperty("tcast.udp.port", tv.udpPort().toString())
        System.setProperty("tcast.tcp.port", tv.tcpPort(0).toString())
        System.setProperty("tcast.broadcast.host", "127.0.0.1")
        val app = RuntimeEnvironment.getApplication()
        PlatformContextProvider.setAppContext(app)
        val wifi = app.getSystemService(WifiManager::class.java)!!
        wifi.isWifiEnabled = true
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(wifi).setConnectionInfo(info)
    }

    @After
    fun tearDown() {
        tv.stop()
        properties.forEach { System.clearProperty(it) }
    }

    @Test
    fun discoveryFindsTheTvAndItRecordsACommand() = runBlocking {
        val gateway = TcastGatewayImpl(PlatformTcastProtocol())
        val online = async(start = CoroutineStart.UNDISPATCHED) {
            gateway.events.filterIsInstance<TcastEvent.DeviceOnline>().first()
        }
        gateway.startDiscovery().getOrThrow()
        val device = withTimeout(5000) { online.await() }.device
        assertEquals("StandInTV", device.name)

        gateway.connect(device.ip, device.name).getOrThrow()
        gateway.sendCommand(TcastRequestCommand.RemoteControlKeyCmd("15")).getOrThrow()
        assertEquals("149>>15", tv.awaitCommand(149, 5000))

        gateway.disconnect()
        gateway.stopDiscovery()
        gateway.release()
    }
}
