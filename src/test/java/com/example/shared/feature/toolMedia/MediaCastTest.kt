package com.example.shared.feature.toolMedia

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.provider.MediaStore
import com.example.shared.base.http.KtorFileServer
import com.example.shared.base.http.KtorServerManager
import com.example.shared.feature.toolMedia.image.ImageViewModel
import com.example.shared.platform.MediaFetcher
import com.example.shared.platform.NetworkMonitor
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.PlatformPermission
import com.example.shared.platform.PlatformResourceProvider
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import stubs.tv.TvStandIn

/** Cast phone images: the phone's images are listed and the one shown is played on the TV stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaCastTest {
    /** The phone's media library: two images in one album. */
    class PhoneMedia : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancel: CancellationSignal?): Cursor =
            query(uri, projection, null, null, null)
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val rows = listOf(listOf("7", "beach.jpg", "image/jpeg"), listOf("8", "party.png", "image/png"))
            val columns = projection ?: arrayOf(MediaStore.Images.Media._ID)
            return MatrixCursor(columns).apply {
                rows.forEach { (id, name, mime) ->
                    addRow(columns.map {
                        when (it) {
                            MediaStore.Images.Media._ID -> id
                            MediaStore.Images.Media.DISPLAY_NAME -> name
                            MediaStore.Images.Media.MIME_TYPE -> mime
                            else -> ""
                        }
                    })
                }
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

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
        Robolectric.setupContentProvider(PhoneMedia::class.java, MediaStore.AUTHORITY)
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
    fun listsPhoneImagesAndPlaysTheShownOneOnTheTv() {
        val server = KtorServerManager(KtorFileServer(PlatformResourceProvider(), wifi))
        val viewModel = ImageViewModel(MediaFetcher(), PlatformPermission(null), store, server)
        viewModel.ensureAlbumLoaded("album1")
        await { viewModel.imageList.value.size == 2 }
        assertEquals(listOf("beach.jpg", "party.png"), viewModel.imageList.value.map { it.displayName })

        store.dispatch(TcastAction.StartDiscovery)
        await { store.state.value.devices.any { it.ip == "127.0.0.1" } }
        store.dispatch(TcastAction.Connect(store.state.value.devices.first { it.ip == "127.0.0.1" }))
        await { store.state.value.connectionState is TcastConnectionState.Connected && viewModel.connectedIp.value.isNotEmpty() }

        viewModel.sendImageToTv(pageIndex = 1, openDiscoverWhenDisconnected = false, forceSend = true)
        await { tv.commands().any { it.startsWith("134>>") } }
        val play = tv.commands().first { it.startsWith("134>>") }
        assertTrue(play, play.startsWith("134>>http://127.0.0.1:") && play.contains("image"))
        assertNotNull(tv.awaitCommand(133, 1_000))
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
