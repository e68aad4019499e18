package com.example.shared.feature.detail

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import com.example.shared.feature.detail.model.DetailPageViewModel
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.overlay.OverlayManager
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.activity.MainApplication
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** Video detail page: the retry panel when the back end fails (the item it gives: MoviesTabTest, from MainActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DetailPageTest {
    private lateinit var data: Path
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        data = Files.createTempDirectory("backend")
        backend = BackendStandIn(data, 0).start()
        System.setProperty("kmp_env_prod_host", backend.baseUrl())
        System.setProperty("kmp_sign_app_id", "run-app-id")
        System.setProperty("kmp_sign_secret", "run-secret")
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
        ComposeScreen.startResources()
    }

    @After
    fun tearDown() {
        backend.stop()
        listOf("kmp_env_prod_host", "kmp_sign_app_id", "kmp_sign_secret").forEach(System::clearProperty)
        stopKoin()
    }

    private fun show(vid: String): ComposeScreen {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel: DetailPageViewModel = GlobalContext.get().get()
        activity.setContent {
            CompositionLocalProvider(LocalOverlayManager provides OverlayManager()) {
                DetailPageScreen(viewModel = viewModel, sourceId = 3, vid = vid, title = "A film", onClick = {})
            }
        }
        return ComposeScreen(activity)
    }

    @Test
    fun detailShowsTheRetryPanelWhenTheBackEndFails() {
        backend.stop()
        show("v2").until { "加载失败，请稍后重试" in texts }
    }
}
