package com.example.shared.base.network.http

import android.app.Application
import com.example.shared.base.network.config.KMPEnv
import com.example.shared.base.network.di.networkModule
import com.example.shared.platform.PlatformContextProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** A request of the Compose app's network client goes to the host its setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkClientHostTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: BackendStandIn
    private val signKeys = listOf("kmp_sign_app_id", "kmp_sign_secret")

    @Before
    fun setUp() {
        folder.newFolder("tcast", "v1", "selection")
        folder.newFile("tcast/v1/selection/banner.json").writeText("""{"data":"from the stand-in"}""")
        backend = BackendStandIn(folder.root.toPath(), 0).start()
        System.setProperty(KMPEnv.KEY_PROD_HOST, backend.baseUrl())
        System.setProperty(KMPEnv.KEY_TEST_HOST, backend.baseUrl())
        // the signing id and key a run gives (the app's own come from a native library)
        signKeys.forEach { System.setProperty(it, "run-key") }
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(KMPEnv.KEY_PROD_HOST)
        System.clearProperty(KMPEnv.KEY_TEST_HOST)
        signKeys.forEach { System.clearProperty(it) }
    }

    @Test
    fun requestReachesTheConfiguredHostAndGetsItsData() = runBlocking {
        val client = koinApplication { modules(networkModule) }.koin.get<NetworkClient>()

        val data = client.getAndParse<String>("/tcast/v1/selection/banner", mapOf("page" to 1)).getOrThrow()

        assertEquals("from the stand-in", data)
        val request = backend.requests().single()
        assertEquals("GET /tcast/v1/selection/banner?page=1", request.toString())
    }
}
