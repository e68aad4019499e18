package com.example.shared.feature.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.topic.TopicPageScreen
import com.example.shared.feature.topic.dataSource.TopicDataSourceImpl
import com.example.shared.feature.topic.model.CommonExceptionType
import com.example.shared.feature.topic.model.TopicViewModel
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.activity.MainApplication
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** The topic page lists the back end's items or shows its error (the feed, search and detail run from MainActivity: MoviesTabTest, SearchPageTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomeFeatureJobsTest {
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
    }

    @After
    fun tearDown() {
        backend.stop()
        listOf("kmp_env_prod_host", "kmp_sign_app_id", "kmp_sign_secret").forEach(System::clearProperty)
        stopKoin()
    }

    private fun serve(path: String, body: String) {
        val file = data.resolve("$path.json")
        Files.createDirectories(file.parent)
        Files.writeString(file, body)
    }

    private fun client() = GlobalContext.get().get<NetworkClient>()

    @Test
    fun topicPageListsItsItemsOrShowsTheError() {
        serve("tcast/v3/topic", """{"data":{"list":[{"vid":"v1","title":"One","sourceId":"3"}]}}""")
        val topic = TopicViewModel(TopicDataSourceImpl(client()))
        topic.refresh("t1", "", null)
        awaitLoaded(topic)
        assertEquals(listOf("One"), topic.uiState.value.topics.map { it.title })

        val missing = TopicViewModel(TopicDataSourceImpl(client()))
        missing.refresh("", "no-such-channel", "c")
        awaitLoaded(missing)
        assertEquals(CommonExceptionType.Error, missing.uiState.value.dataState)
    }

    @Test
    fun topicPageShowsTheNewTopicWhenItsIdChanges() {
        ComposeScreen.startResources()
        serve("tcast/v3/topic", """{"data":{"list":[{"vid":"v1","title":"One","sourceId":"3"}]}}""")
        val topic = TopicViewModel(TopicDataSourceImpl(client()))
        val topicId = mutableStateOf("t1")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TopicPageScreen(viewModel = topic, topicId = topicId.value, channelId = "", onClick = {}) }
        val screen = ComposeScreen(activity)
        screen.until { "One" in texts }

        serve("tcast/v3/topic", """{"data":{"list":[{"vid":"v2","title":"Two","sourceId":"3"}]}}""")
        topicId.value = "t2"
        screen.until { "Two" in texts }
    }

    @Test
    fun topicPageShowsTopicsThatShareAVid() {
        ComposeScreen.startResources()
        serve("tcast/v3/topic", """{"data":{"list":[{"vid":"","title":"One","sourceId":"3"},{"vid":"","title":"Two","sourceId":"3"}]}}""")
        val topic = TopicViewModel(TopicDataSourceImpl(client()))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TopicPageScreen(viewModel = topic, topicId = "t1", channelId = "", onClick = {}) }
        ComposeScreen(activity).until { "One" in texts && "Two" in texts }
    }

    private fun awaitLoaded(model: TopicViewModel) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (model.uiState.value.isLoading && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
