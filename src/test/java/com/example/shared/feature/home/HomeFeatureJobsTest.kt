package com.example.shared.feature.home

import android.os.Looper
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.detail.dataSource.DetailDataSourceImpl
import com.example.shared.feature.home.dataSource.HomeDataSourceImpl
import com.example.shared.feature.search.dataSource.SearchDataSourceImpl
import com.example.shared.feature.topic.dataSource.TopicDataSourceImpl
import com.example.shared.feature.topic.model.CommonExceptionType
import com.example.shared.feature.topic.model.TopicViewModel
import com.example.shared.platform.PlatformContextProvider
import com.ralsadex.ixralor.main.activity.MainApplication
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Jobs of the Home tab's video side (home feed, search, detail, topic) against the back-end stand-in. */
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
    fun homePageLoadsItsSections() {
        serve("tcast/v3/selection", """{"errorcode":"0","t":42,"data":[{"title":"Hot","style":1,"list":[{"id":"v1","title":"A film"}]}]}""")
        val home = runBlocking { HomeDataSourceImpl(client()).getHomeDatas("movie", 1, -1L) }.getOrThrow()
        assertEquals(42L, home.t)
        assertEquals("A film", home.data!!.single().list!!.single().title)
        assertTrue(backend.requests().last().query.contains("functionId=movie"))
    }

    @Test
    fun searchReturnsResults() {
        serve("tcast/v1/search/ai", """{"errorcode":"0","data":{"mediaResult":{"total":1,"list":[{"vid":"v9","sourceId":"3","title":"Found"}]}}}""")
        val found = runBlocking { SearchDataSourceImpl(client()).searchAi("found") }.getOrThrow()
        assertEquals("Found", found.data!!.mediaResult!!.list.single().title)
        assertTrue(backend.requests().last().bodyText().contains("\"keyword\":\"found\""))
    }

    @Test
    fun detailShowsAnItem() {
        serve("tcast/v3/detail", """{"errorcode":"0","data":{"title":"A film","director":"Someone"}}""")
        val detail = runBlocking { DetailDataSourceImpl(client()).getDetail(3, "v1") }.getOrThrow()
        assertEquals("Someone", detail!!.director)
        assertTrue(backend.requests().last().query.contains("vid=v1"))
    }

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

    private fun awaitLoaded(model: TopicViewModel) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (model.uiState.value.isLoading && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
