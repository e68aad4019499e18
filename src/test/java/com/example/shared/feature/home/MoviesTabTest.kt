package com.example.shared.feature.home

import android.content.Context
import android.os.Looper
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.AppApplication
import com.ralsadex.ixralor.main.LocalHosts
import com.ralsadex.ixralor.main.MainActivity
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** Issue 20.1: MainActivity's movies tab loads the feed and the HYP template sort without a crash. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class MoviesTabTest {
    private val data = Files.createTempDirectory("backend")
    private val backend = BackendStandIn(data, 0).start()
    private val crashes = mutableListOf<Throwable>()

    @After
    fun tearDown() {
        backend.stop()
        LocalHosts.reset()
        listOf("kmp_sign_app_id", "kmp_sign_secret").forEach(System::clearProperty)
        stopKoin()
    }

    private fun serve(path: String, body: String) {
        val file = data.resolve("$path.json")
        Files.createDirectories(file.parent)
        Files.writeString(file, body)
    }

    @Test
    fun moviesTabLoadsTheFeedWithoutACrash() {
        LocalHosts.pointAt(backend.baseUrl())
        System.setProperty("kmp_sign_app_id", "run-app-id")
        System.setProperty("kmp_sign_secret", "run-secret")
        serve("tcast/v3/selection", """{"errorcode":"0","t":1,"data":[
            {"title":"Hot","style":2,"topicId":"t1","list":[{"vid":"v1","sourceId":3,"title":"Film One"},{"vid":"v2","sourceId":3,"title":"Film Two"}]}]}""")
        serve("tcast/v3/config/castTopicTemplateSort", """{"errorcode":"0","data":[{"templateType":"huyingpai","sort":1}]}""")
        // the platform's handler, which ends the process on a device
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("agreement", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit()
        app.onCreate()
        ComposeScreen.startResources()

        val screen = ComposeScreen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.until { "main_tab_movies" in texts }
        screen.click("main_tab_movies")
        val asked = listOf("/tcast/v3/selection", "/tcast/v3/config/castTopicTemplateSort")
        screen.until { backend.requests().map { it.path }.containsAll(asked) || crashes.isNotEmpty() }
        // the view model's coroutines run on: the sort's answer is parsed after the request
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
