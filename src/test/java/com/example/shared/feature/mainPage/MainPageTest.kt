package com.example.shared.feature.mainPage

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.activity.MainApplication
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** The first start reaches MainPage: the launch screen, then the bottom tabs with Tool first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainPageTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn(Files.createTempDirectory("backend"), 0).start()
        System.setProperty("kmp_env_prod_host", backend.baseUrl())
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
        ComposeScreen.startResources()
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("kmp_env_prod_host")
        stopKoin()
    }

    @Test
    fun launchScreenThenTheBottomTabsWithToolFirst() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MainPage() }
        val screen = ComposeScreen(activity)
        screen.until { "Launch" in descriptions }
        screen.until { "main_tab_home" in texts }
        assertFalse("Launch" in screen.descriptions)
        // the built-in tabs (no server config): Tool's tab carries the home title
        assertEquals(
            listOf("main_tab_home", "main_tab_movies", "main_tab_control", "main_tab_profile"),
            screen.texts.filter { it.startsWith("main_tab_") }
        )
    }
}
