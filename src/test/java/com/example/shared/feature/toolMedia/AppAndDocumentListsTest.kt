package com.example.shared.feature.toolMedia

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import com.example.shared.base.http.KtorFileServer
import com.example.shared.base.http.KtorServerManager
import com.example.shared.base.network.config.KMPEnv
import com.example.shared.base.network.di.networkModule
import com.example.shared.feature.toolMedia.appStore.AppMediaViewModel
import com.example.shared.feature.toolMedia.appStore.dataSource.AppMediaDataSourceImpl
import com.example.shared.feature.toolMedia.document.DocumentViewModel
import com.example.shared.platform.MediaFetcher
import com.example.shared.platform.NetworkMonitor
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.PlatformPermission
import com.example.shared.platform.PlatformResourceProvider
import com.example.shared.platform.PlatformTcastProtocol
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** The document list groups the phone's documents by type; the app store page lists the back-end's picks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppAndDocumentListsTest {
    /** The phone's files: a PDF, a slide deck and a file no group names. */
    class PhoneFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val columns = projection!!
            val rows = if (selection!!.contains("IS NULL")) emptyList() else listOf(
                listOf("1", "report.pdf", "application/pdf"), listOf("2", "plan.pptx", "application/vnd.ms-powerpoint"),
                listOf("3", "notes.md", "text/markdown"))
            return MatrixCursor(columns).apply {
                rows.forEach { (id, name, mime) ->
                    addRow(columns.map {
                        when (it) {
                            MediaStore.Files.FileColumns._ID -> id
                            MediaStore.Files.FileColumns.DISPLAY_NAME -> name
                            MediaStore.Files.FileColumns.MIME_TYPE -> mime
                            MediaStore.Files.FileColumns.SIZE -> 2048
                            else -> 0
                        }
                    })
                }
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: BackendStandIn
    private lateinit var store: TcastStoreImpl
    private val signKeys = listOf("kmp_sign_app_id", "kmp_sign_secret")
    private val wifi = object : NetworkMonitor {
        override val isNetworkAvailable = MutableStateFlow(true)
        override val localIp = MutableStateFlow<String?>("127.0.0.1")
        override fun start() {}
        override fun stop() {}
    }

    @Before
    fun setUp() {
        backend = BackendStandIn(folder.root.toPath(), 0).start()
        System.setProperty(KMPEnv.KEY_PROD_HOST, backend.baseUrl())
        System.setProperty(KMPEnv.KEY_TEST_HOST, backend.baseUrl())
        signKeys.forEach { System.setProperty(it, "run-key") }
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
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
    fun documentsAreGroupedByType() {
        Robolectric.setupContentProvider(PhoneFiles::class.java, MediaStore.AUTHORITY)
        val server = KtorServerManager(KtorFileServer(PlatformResourceProvider(), wifi))
        val viewModel = DocumentViewModel(MediaFetcher(), PlatformPermission(null), store, server)

        viewModel.requestDocumentList()
        await { viewModel.documentList.value.isNotEmpty() }

        val groups = viewModel.documentList.value.associate { it.type to it.items.map { doc -> doc.name } }
        assertEquals(listOf("plan.pptx"), groups["ppt"])
        assertEquals(listOf("report.pdf"), groups["pdf"])
        assertEquals(listOf("notes.md"), groups["others"])
        assertEquals("暂未发现此类型的文档", viewModel.documentList.value.first { it.type == "doc" }.description)
    }

    @Test
    fun storePicksComeFromTheBackEnd() {
        folder.newFolder("tcast", "v3")
        folder.newFile("tcast/v3/appSelection.json").writeText(
            """{"errorcode":"0","data":[{"id":"g1","title":"热门","style":12,"list":[{"id":"a1","title":"Video","packageName":"tv.video"}]}]}""")
        val client = koinApplication { modules(networkModule) }.koin.get<com.example.shared.base.network.http.NetworkClient>()
        val viewModel = AppMediaViewModel(store, AppMediaDataSourceImpl(client))

        viewModel.requestAppList()
        await { viewModel.appList.value.isNotEmpty() }

        assertEquals("tv.video", viewModel.appList.value.single().list.single().packageName)
        assertTrue(backend.requests().single().toString().startsWith("GET /tcast/v3/appSelection"))
    }

    @Test
    fun switchingTheStoreCategoryWhileAPageLoadsListsTheNewCategory() {
        folder.newFolder("tcast", "v2", "appstore")
        folder.newFile("tcast/v2/appstore/applist.json").writeText(
            """{"errcode":"0","result":{"totalElements":1,"content":[{"title":"Game","packageName":"tv.game"}]}}""")
        val client = koinApplication { modules(networkModule) }.koin.get<com.example.shared.base.network.http.NetworkClient>()
        val viewModel = AppMediaViewModel(store, AppMediaDataSourceImpl(client))

        viewModel.searchCategoryApp("video")
        viewModel.searchCategoryApp("game")
        await { !viewModel.categoryLoading.value && backend.requests().any { "categoryId=game" in it.toString() } }

        assertEquals(listOf("tv.game"), viewModel.categoryAppList.value.map { it.packageName })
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
