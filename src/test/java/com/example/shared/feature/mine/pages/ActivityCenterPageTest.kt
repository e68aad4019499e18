package com.example.shared.feature.mine.pages

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.example.shared.feature.mainPage.MainPage
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.activity.MainApplication
import java.nio.file.Files
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** Mine tab -> activity centre: with no activities the page shows its empty-list content. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ActivityCenterPageTest {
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
    fun emptyActivityCentreShowsItsEmptyText() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MainPage() }
        val screen = ComposeScreen(activity)
        screen.until { "main_tab_profile" in texts }
        screen.click("main_tab_profile")
        screen.until { "活动中心" in texts }
        screen.click("活动中心")
        // the string's placeholder text is its key (build/compose-res.txt)
        screen.until { "tcast_activity_list_empty" in texts }
    }
}
