package com.example.shared.feature.mainPage

import com.example.shared.feature.mainPage.bottomNav.BottomNavConfigRepository
import com.example.shared.feature.mainPage.bottomNav.dataSource.BottomNavDataSource
import com.example.shared.navigraph.destination.MainDestination
import com.example.shared.platform.PlatformContextProvider
import com.ralsadex.ixralor.main.activity.MainApplication
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** The main page's bottom tabs come from the back end's config, else the built-in ones; Tool first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BottomTabsTest {
    private lateinit var data: Path
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        data = Files.createTempDirectory("backend")
        backend = BackendStandIn(data, 0).start()
        System.setProperty("kmp_env_prod_host", backend.baseUrl())
        // the signing keys of a run (the app's native key library does not load here)
        System.setProperty("kmp_sign_app_id", "run-app-id")
        System.setProperty("kmp_sign_secret", "run-secret")
        // what AppApplication does first, before MainApplication's init
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        backend.stop()
        listOf("kmp_env_prod_host", "kmp_sign_app_id", "kmp_sign_secret").forEach(System::clearProperty)
        stopKoin()
    }

    private fun tabs() = runBlocking { GlobalContext.get().get<BottomNavConfigRepository>().load() }.map { it.destination }

    @Test
    fun serverConfigOrdersTheTabs() {
        // a first request warms the HTTP client (the repository keeps what it loads, so not through it),
        // so that a loaded machine does not hit the 3 s load timeout below
        runBlocking { GlobalContext.get().get<BottomNavDataSource>().getBottomNavigation() }
        val file = data.resolve("tcast/v3/config/bottomNavigation.json")
        Files.createDirectories(file.parent)
        Files.writeString(
            file,
            """{"errorcode":"0","data":{"functions":[
               {"functionId":"mine","sort":3},{"functionId":"movie","sort":2},{"functionId":"tool","sort":1},{"functionId":"unknown","sort":0}]}}"""
        )
        assertEquals(listOf(MainDestination.Tool, MainDestination.Home, MainDestination.Mine), tabs())
        assertEquals("/tcast/v3/config/bottomNavigation", backend.requests().last().path)
    }

    @Test
    fun withoutServerConfigTheBuiltInTabsStartWithTool() {
        assertEquals(
            listOf(MainDestination.Tool, MainDestination.Home, MainDestination.Control, MainDestination.Mine),
            tabs()
        )
    }
}
