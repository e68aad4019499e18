package com.example.shared.feature.remoteBind

import android.os.Looper
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.dataSource.RemoteBindImpl
import com.example.shared.feature.remoteBind.model.RemoteBindViewModel
import com.example.shared.platform.PlatformContextProvider
import com.ralsadex.ixralor.main.activity.MainApplication
import java.nio.file.Files
import java.nio.file.Path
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

/** Remote bind: an invite code is sent to the back end's family service, signed, and its answer reaches the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class RemoteBindTest {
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

    private fun viewModel() = RemoteBindViewModel(RemoteBindImpl(GlobalContext.get().get<NetworkClient>()))

    private fun accept(code: String): Pair<Boolean, String> {
        var result: Pair<Boolean, String>? = null
        viewModel().acceptInvite(code) { ok, msg -> result = ok to msg }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result ?: error("no answer in time")
    }

    @Test
    fun inviteCodeIsSentToTheFamilyService() {
        val answer = data.resolve("tcast/family/v1/invitation/accept.json")
        Files.createDirectories(answer.parent)
        Files.writeString(answer, """{"errorcode":"0","errormsg":"joined","t":1}""")

        assertEquals(true to "joined", accept("INV-42"))
        val request = backend.requests().last()
        assertEquals("POST", request.method)
        assertEquals("/tcast/family/v1/invitation/accept", request.path)
        assertTrue(request.bodyText(), request.bodyText().contains("\"param\":{\"code\":\"INV-42\"}"))
        assertTrue(request.bodyText(), Regex("\"sign\":\"[0-9A-F]{32}\"").containsMatchIn(request.bodyText()))
    }

    @Test
    fun refusedInviteCodeFailsTheInvite() {
        val answer = data.resolve("tcast/family/v1/invitation/accept.json")
        Files.createDirectories(answer.parent)
        Files.writeString(answer, """{"errorcode":"1003","errormsg":"code expired","t":1}""")

        assertEquals(false to "code expired", accept("INV-42"))
    }

    @Test
    fun unreachableServiceFailsTheInvite() {
        backend.stop()
        assertEquals(false, accept("INV-42").first)
    }
}
