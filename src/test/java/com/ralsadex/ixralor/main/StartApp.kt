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
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.example.shared.testing.ComposeScreen
import com.example.shared.testing.ComposeScreen.Companion.startHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import stubs.backend.BackendStandIn
import java.io.File
import java.net.InetAddress
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Starts the app as a tap on its launcher icon would, and prints what the screen then shows.
 * Not a test: run it with `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`
 * (README). Input: -Dstart.agreed=true (a run that agreed before), -Dstart.link=URI (the
 * launch intent's data, as a deep link), -Dstart.seconds=N (time the app runs, default 8),
 * -Dstart.data=DIR (the back-end stand-in's data; default none). The app's hosts point at that
 * local stand-in unless a run sets them. The host's part of the device: -Dstart.wifi=ADDRESS (on a
 * Wi-Fi network with this IPv4 address), -Dstart.granted=true (the storage and media permissions
 * granted, as a user grants them when asked), -Dstart.media=DIR (the files of DIR in the media store).
 * The user's input, after the start: -Dstart.steps="tap:TEXT;tap:<TEXT;type:TEXT;back;wait:SECONDS" (a tap on a
 * shown text or content description (on a list's row, that row's item click), or on the control with no text just
 * before it such as a tick box before its label; typing into the focused or first text field; the back key; a wait),
 * the screen printed after each step.
 * The start is the host: frames at a device's pace, each window drawn after each tick of the looper.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val data = System.getProperty("start.data")?.let { Paths.get(it) } ?: Files.createTempDirectory("backend")
        LocalHosts.pointAt(BackendStandIn(data, 0).start().baseUrl())
        val app = RuntimeEnvironment.getApplication()
        host(app, System.getProperty("start.wifi"), System.getProperty("start.granted") == "true", System.getProperty("start.media")?.let(::File))
        if (System.getProperty("start.agreed") == "true") {
            app.getSharedPreferences("agreement", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit()
            app.onCreate()
        }
        var intent: Intent? = System.getProperty("start.activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("start.link")?.let { intent!!.data = Uri.parse(it) }
        val shown = mutableListOf<ActivityController<out Activity>>()
        fun top() = shown.lastOrNull()?.get()
        // a tick of the device: the activity the app started comes up, the looper runs a tick and the windows are drawn
        fun run(millis: Long) = repeat((millis / 100).toInt()) {
            intent?.let { next ->
                val name = next.component?.className ?: app.packageManager.resolveActivity(next, 0)?.activityInfo?.name
                val cls = name?.let { runCatching { Class.forName(it).asSubclass(Activity::class.java) }.getOrNull() }
                println("start: ${cls?.name ?: "(outside the app) $next"}${next.dataString?.let { " <$it>" } ?: ""}")
                if (cls != null) shown += Robolectric.buildActivity(cls, next).setup()
            }
            ComposeScreen.frame()
            Thread.sleep(100) // work off the main thread runs on the real clock
            intent = shadowOf(app).nextStartedActivity
            // the system ends a finished activity, and its window goes
            shown.filter { it.get().isFinishing }.forEach { shown -= it; it.pause().stop().destroy() }
        }
        run(System.getProperty("start.seconds", "8").toLong() * 1000)
        print(top())
        val screen = ComposeScreen()
        System.getProperty("start.steps")?.split(";")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { step ->
            println("step: $step")
            val arg = step.substringAfter(":", "")
            runCatching {
                when (step.substringBefore(":")) {
                    "tap" -> {
                        // the user waits until the text shows
                        val text = arg.removePrefix("<")
                        val end = System.currentTimeMillis() + 10_000
                        while (text !in screen.texts && text !in screen.descriptions && System.currentTimeMillis() < end) run(100)
                        if (arg.startsWith("<")) screen.clickBefore(text) else screen.click(text)
                    }
                    "type" -> screen.type(arg)
                    "back" -> screen.back()
                    "wait" -> run((arg.toDouble() * 1000).toLong())
                    else -> println("  (unknown step; steps are tap:TEXT, tap:<TEXT, type:TEXT, back, wait:SECONDS)")
                }
            }.onFailure { println("  (not done: ${it.message ?: it})") }
            run(1000)
            print(top())
        }
    }

    private var toasts = 0

    /** The activity on top, each window's texts (content descriptions in brackets) and the last toast, if one showed since. */
    private fun print(top: Activity?) {
        println("screen: ${top?.javaClass?.name ?: "(none: the app left)"}")
        if (ShadowToast.shownToastCount() > toasts) println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        ComposeScreen.windows().forEachIndexed { i, window ->
            println("  window $i:")
            texts(window).forEach { t -> println("    $t") }
        }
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
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription)?.map { "[$it]" } ?: emptyList()) +
            node.children.flatMap { semantics(it) }

    companion object {
        /**
         * The host's part of the device and the process, before the Application starts (the run's inputs; the jobs'
         * tests start through it too): on Wi-Fi with [wifi] as the address, the storage and media permissions
         * [granted] as a user grants them when asked, the files of [media] in the media store, and the manifest's
         * content providers started, as the system starts them with the process.
         */
        fun host(app: Application, wifi: String?, granted: Boolean, media: File?) {
            startHost()
            wifi?.let { onWifi(app, it) }
            if (granted) {
                shadowOf(app).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                )
            }
            media?.let { Robolectric.setupContentProvider(MediaFolder::class.java, MediaStore.AUTHORITY).add(it) }
            val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
            app.packageManager.getPackageInfo(app.packageName, flags).providers?.forEach {
                Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
            }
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
    }
}
