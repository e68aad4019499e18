package com.example.shared.feature.tool

import android.app.Application
import android.os.Looper
import com.example.shared.base.network.config.KMPEnv
import com.example.shared.base.network.di.networkModule
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.search.dataSource.SearchDataSourceImpl
import com.example.shared.feature.search.pref.HotWordsStore
import com.example.shared.feature.tool.dataSource.ToolDataSourceImpl
import com.example.shared.feature.tool.model.ToolPageViewModel
import com.example.shared.feature.tool.model.ToolsFunctionNavigation
import com.example.shared.feature.tool.model.ToolsNavigationResult
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.platform.NetworkMonitor
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.PlatformTcastProtocol
import com.example.shared.platform.getDataStore
import com.example.shared.tcastprotocol.gateway.TcastGatewayImpl
import com.example.shared.tcastprotocol.store.TcastStoreImpl
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** The Tool tab's function grid comes from the back-end, and a function opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolPageTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: BackendStandIn
    private lateinit var store: TcastStoreImpl
    private val signKeys = listOf("kmp_sign_app_id", "kmp_sign_secret")

    @Before
    fun setUp() {
        backend = BackendStandIn(folder.root.toPath(), 0).start()
        System.setProperty(KMPEnv.KEY_PROD_HOST, backend.baseUrl())
        System.setProperty(KMPEnv.KEY_TEST_HOST, backend.baseUrl())
        signKeys.forEach { System.setProperty(it, "run-key") }
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
        val wifi = object : NetworkMonitor {
            override val isNetworkAvailable = MutableStateFlow(true)
            override val localIp = MutableStateFlow<String?>("127.0.0.1")
            override fun start() {}
            override fun stop() {}
        }
        store = TcastStoreImpl(TcastGatewayImpl(PlatformTcastProtocol()), null, wifi)
    }

    @After
    fun tearDown() {
        store.release()
        backend.stop()
        listOf(KMPEnv.KEY_PROD_HOST, KMPEnv.KEY_TEST_HOST).forEach(System::clearProperty)
        signKeys.forEach { System.clearProperty(it) }
    }

    @Test
    fun functionGridComesFromTheBackEndAndOpensItsPage() {
        folder.newFolder("tcast", "v3", "config")
        folder.newFile("tcast/v3/config/commonFunctions.json").writeText(
            """{"errorcode":"0","data":{"commonFunctions":[{"functionId":"201","functionName":"图片投屏"},{"functionId":"204","functionName":"文档投屏"}]}}""")
        val client = koinApplication { modules(networkModule) }.koin.get<NetworkClient>()
        val viewModel = ToolPageViewModel(ToolDataSourceImpl(client), SearchDataSourceImpl(client), store, HotWordsStore(getDataStore()))

        await { viewModel.toolConfigMap.value.isNotEmpty() }

        val functions = viewModel.toolConfigMap.value.getValue("tools_3").function!!
        assertEquals(listOf("图片投屏", "文档投屏"), functions.map { it.functionName })
        val open = ToolsFunctionNavigation.fromStyle(style = functions[1].style, source = "首页")
        assertEquals(ToolEvent.OnDocumentListPage, (open as ToolsNavigationResult.Navigate).event)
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
