package com.example.shared.feature.mine

import android.os.Looper
import com.example.shared.feature.mine.pages.helpfeedback.model.FeedbackViewModel
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.activity.MainApplication
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** Mine tab: its graph is in the host (the tab opens the profile page); help and feedback sends the form to the back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MineJobsTest {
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

    @Test
    fun feedbackIsSubmittedOrKeptOnError() {
        val answer = data.resolve("tcast/v2/feedback.json")
        Files.createDirectories(answer.parent)
        Files.writeString(answer, """{"errorcode":"0","errormsg":"ok"}""")
        val model: FeedbackViewModel = GlobalContext.get().get()
        model.onTypeSelected("功能异常")
        model.onDescriptionChange("投屏没有声音")
        model.submit()
        await { model.uiState.value.showSuccess }
        val request = backend.requests().last()
        assertEquals("/tcast/v2/feedback", request.path)
        assertTrue(request.bodyText(), request.bodyText().contains("\"desc\":\"投屏没有声音\""))

        // the back end refuses: no success, the form stays for a retry
        Files.writeString(answer, """{"errorcode":"500","errormsg":"busy"}""")
        model.dismissSuccess()
        model.submit()
        await { backend.requests().size == 2 && !model.uiState.value.submitting }
        assertFalse(model.uiState.value.showSuccess)
        assertEquals("投屏没有声音", model.uiState.value.description)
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
