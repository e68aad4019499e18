package com.ralsadex.ixralor.main

import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.provider.MediaStore
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import stubs.backend.BackendStandIn
import java.io.File
import java.net.InetAddress
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/**
 * Starts the app as a tap on its launcher icon would, and prints what the screen then shows.
 * Not a test: run it with `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`
 * (README). Input: -Dstart.agreed=true (a run that agreed before), -Dstart.link=URI (the
 * launch intent's data, as a deep link), -Dstart.seconds=N (time the app runs, default 8),
 * -Dstart.data=DIR (the back-end stand-in's data; default none). The app's hosts point at that
 * local stand-in unless a run sets them. The host's part of the device: -Dstart.wifi=ADDRESS (on a
 * Wi-Fi network with this IPv4 address), -Dstart.granted=true (the storage and media permissions
 * granted, as a user grants them when asked), -Dstart.media=DIR (the files of DIR in the media store).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val data = System.getProperty("start.data")?.let { Paths.get(it) } ?: Files.createTempDirectory("backend")
        LocalHosts.pointAt(BackendStandIn(data, 0).start().baseUrl())
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("start.wifi")?.let { onWifi(app, it) }
        if (System.getProperty("start.granted") == "true") {
            shadowOf(app).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            )
        }
        System.getProperty("start.media")?.let {
            Robolectric.setupContentProvider(MediaFolder::class.java, MediaStore.AUTHORITY).add(File(it))
        }
        // as the system does: the manifest's content providers start with the process
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        app.packageManager.getPackageInfo(app.packageName, flags).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        if (System.getProperty("start.agreed") == "true") {
            app.getSharedPreferences("agreement", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit()
            app.onCreate()
        }
        var intent: Intent? = System.getProperty("start.activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("start.link")?.let { intent!!.data = Uri.parse(it) }
        var top: Activity? = null
        val seconds = System.getProperty("start.seconds", "8").toLong()
        repeat(seconds.toInt() * 10) {
            intent?.let { next ->
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                println("start: ${cls.name}${next.dataString?.let { " <$it>" } ?: ""}")
                top = Robolectric.buildActivity(cls, next).setup().get()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100) // work off the main thread runs on the real clock
            intent = top?.let { shadowOf(it).nextStartedActivity }
        }
        val shown = top?.takeUnless { it.isFinishing }
        println("screen: ${shown?.javaClass?.name ?: "(none: the app left)"}")
        shown?.window?.decorView?.let { texts(it).forEach { t -> println("  $t") } }
    }

    /** The device on a Wi-Fi network with [address]: Wi-Fi on and connected, the active network Wi-Fi with that address. */
    private fun onWifi(app: Application, address: String) {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.isWifiEnabled = true
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setInetAddress(InetAddress.getByName(address))
            shadowOf(it).setSSID("StartWifi")
        })
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply {
            addLinkAddress(LinkAddress(InetAddress.getByName(address), 24))
        })
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semantics(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { semantics(it) }
}
