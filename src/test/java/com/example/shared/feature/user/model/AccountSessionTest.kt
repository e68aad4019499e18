package com.example.shared.feature.user.model

import android.app.Application
import android.os.Looper
import android.util.Base64
import com.example.shared.base.network.di.networkModule
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.platform.PlatformAccountSDK
import com.example.shared.platform.PlatformContextProvider
import com.ralsadex.honghu.accountsdk.net.TokenManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Sign-in by SMS code, then the user info refresh, through the account SDK to the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSessionTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: BackendStandIn

    private fun jwt(exp: Long): String {
        fun part(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return part("""{"alg":"HS256"}""") + "." + part("""{"iat":1700000000,"exp":$exp}""") + ".sig"
    }

    private val token by lazy { jwt(4102444800) }

    @Before
    fun setUp() {
        folder.newFolder("identify", "login")
        folder.newFolder("identify", "user")
        folder.newFile("identify/login/vcode.POST").writeText(
            """{"data":{"account":"13800138000","token":"$token","refreshToken":"${jwt(4102444900)}","userInfo":{"accountId":"42","phone":"13800138000"}}}"""
        )
        folder.newFile("identify/user/info.json").writeText(
            """{"data":{"accountId":"42","nickname":"Neo","phone":"13800138000"}}"""
        )
        backend = BackendStandIn(folder.root.toPath(), 0).start()
        System.setProperty(PlatformAccountSDK.KEY_ACCOUNT_URL, backend.baseUrl())
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
        // The session object is configured once per process (an earlier test may have done it):
        // configure the account SDK again, now against the stand-in.
        UserSessionManager.accountSDK
        PlatformAccountSDK()
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(PlatformAccountSDK.KEY_ACCOUNT_URL)
    }

    /** The SDK answers on the main thread: run its looper until the callback came. */
    private fun await(call: (done: () -> Unit) -> Unit) {
        val latch = CountDownLatch(1)
        call { latch.countDown() }
        val end = System.currentTimeMillis() + 10_000
        while (latch.count > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            latch.await(10, TimeUnit.MILLISECONDS)
        }
        assertEquals(0, latch.count)
    }

    private fun signIn() {
        var signedIn = false
        await { done -> UserSessionManager.accountSDK.loginWithVerifyCode("13800138000", "123456") { ok, _ -> signedIn = ok; done() } }
        assertTrue(signedIn)
    }

    @Test
    fun signInThenUserInfoRefreshReachesTheSession() {
        val sdk = UserSessionManager.accountSDK
        signIn()
        var refreshed = false
        await { done -> sdk.getUserInfo { ok -> refreshed = ok; done() } }
        assertTrue(refreshed)

        UserSessionManager.refreshUserInfo()

        val user = UserSessionManager.currentUser.value!!
        assertEquals("Neo", user.nickname)
        assertEquals("42", user.userId)
        assertEquals(token, UserSessionManager.token)
        val login = backend.requests().first { it.path == "/identify/login/vcode" }
        assertTrue(login.bodyText().contains("\"vcode\":\"123456\""))
        val info = backend.requests().single { it.path == "/identify/user/info" }
        assertEquals(listOf(token), info.headers["Authorization"])
    }

    @Test
    fun logoutThroughTheViewModelClearsTheSession() {
        signIn()
        UserSessionManager.refreshUserInfo()
        val viewModel = LoginViewModel(UserSessionManager.accountSDK, koinApplication { modules(networkModule) }.koin.get<NetworkClient>())
        var loggedOut = false
        await { done -> viewModel.loginout { ok -> loggedOut = ok; done() } }

        assertTrue(loggedOut)
        assertNull(UserSessionManager.currentUser.value)
        assertEquals("", UserSessionManager.token)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetriedWithTheNewOne() {
        signIn()
        val newToken = jwt(4102444999)
        folder.root.resolve("identify/user/info.json").writeText("""{"code":"401","message":"AccessToken expired"}""")
        folder.newFolder("auth", "token")
        folder.newFile("auth/token/refresh.POST").writeText(
            """{"data":{"accessToken":"$newToken","refreshToken":"${jwt(4102445999)}"}}"""
        )
        var refreshed = true
        await { done -> UserSessionManager.accountSDK.getUserInfo { ok -> refreshed = ok; done() } }

        assertFalse(refreshed)
        val tries = backend.requests().filter { it.path == "/identify/user/info" }
        assertEquals(listOf(listOf(token), listOf(newToken)), tries.map { it.headers["Authorization"] })
        assertEquals(newToken, TokenManager.getToken())
    }

    @Test
    fun twoExpiredCallsAtOnceNeverSpendOneRefreshTokenTwice() {
        signIn()
        folder.root.resolve("identify/user/info.json").writeText("""{"code":"401","message":"AccessToken expired"}""")
        folder.newFolder("auth", "token")
        folder.newFile("auth/token/refresh.POST").writeText(
            """{"data":{"accessToken":"${jwt(4102444999)}","refreshToken":"${jwt(4102445999)}"}}"""
        )
        var answered = 0
        await { done -> repeat(2) { UserSessionManager.accountSDK.getUserInfo { if (++answered == 2) done() } } }

        val spent = backend.requests().filter { it.path == "/auth/token/refresh" }.map { it.bodyText() }
        assertTrue(spent.isNotEmpty())
        assertEquals(spent.distinct(), spent)
    }
}
