package com.ralsadex.ixralor.main

import android.content.Context
import com.example.shared.testing.ComposeScreen
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import org.junit.Assert.assertEquals
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.tv.TvStandIn

/**
 * A job's test starts the app as an agreed start of StartApp does (run the test class with AppApplication): the
 * back-end stand-in with the data the test gives behind every back-end host, the signing keys a run gives, the
 * host's inputs ([StartApp.host]: on [wifi], with the TV stand-in on this machine; the permissions [granted]; the
 * [media] files), the agreement given before, the Application's start, then MainActivity. An uncaught exception ends
 * the process on a device (the crash reporter): [stop] fails the test on any.
 */
class AgreedStart(private val wifi: Boolean = false, private val granted: Boolean = false, private val media: File? = null) {
    val data: Path = Files.createTempDirectory("backend")
    val backend: BackendStandIn = BackendStandIn(data, 0).start()
    val tv: TvStandIn? = if (wifi) TvStandIn("StandInTV", 0, 0).start() else null
    private val crashes = mutableListOf<Throwable>()
    private val settings = mutableListOf("kmp_sign_app_id", "kmp_sign_secret")

    /** The back end answers [path] with [body]. */
    fun serve(path: String, body: String) {
        val file = data.resolve(path)
        Files.createDirectories(file.parent)
        Files.writeString(file, body)
    }

    fun main(): ComposeScreen {
        LocalHosts.pointAt(backend.baseUrl())
        settings.forEach { System.setProperty(it, "run-key") }
        tv?.let {
            val ports = mapOf("tcast_broadcast_host" to "127.0.0.1", "tcast_monitor_port" to "${it.udpPort()}", "tcast_command_port" to "${it.tcpPort(0)}")
            ports.forEach(System::setProperty)
            settings += ports.keys
        }
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        val app = RuntimeEnvironment.getApplication()
        StartApp.host(app, if (wifi) "127.0.0.1" else null, granted, media)
        app.getSharedPreferences("agreement", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit()
        app.onCreate()
        return ComposeScreen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
    }

    fun stop() {
        backend.stop()
        tv?.stop()
        LocalHosts.reset()
        settings.forEach(System::clearProperty)
        stopKoin()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
