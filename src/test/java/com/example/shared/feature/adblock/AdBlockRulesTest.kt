package com.example.shared.feature.adblock

import android.app.Application
import com.example.shared.base.network.config.KMPEnv
import com.example.shared.base.network.di.networkModule
import com.example.shared.feature.adblock.di.adBlockModule
import com.example.shared.platform.PlatformContextProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** The ad-block browser's rules: built-in rules plus the rule files and whitelist the back-end hands out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdBlockRulesTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: BackendStandIn
    private val signKeys = listOf("kmp_sign_app_id", "kmp_sign_secret")

    @Before
    fun setUp() {
        backend = BackendStandIn(folder.root.toPath(), 0).start()
        System.setProperty(KMPEnv.KEY_PROD_HOST, backend.baseUrl())
        System.setProperty(KMPEnv.KEY_TEST_HOST, backend.baseUrl())
        signKeys.forEach { System.setProperty(it, "run-key") }
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
        folder.newFolder("tcast", "v3", "config")
        folder.newFolder("rules")
        folder.newFile("rules/extra.txt").writeText("||ads.test^\nnews.test##.banner-ad\n")
        folder.newFile("tcast/v3/config/adsBlockRuleFiles.json")
            .writeText("""{"errorcode":"0","data":[{"strategyName":"extra","url":"${backend.baseUrl()}/rules/extra.txt"}]}""")
        folder.newFile("tcast/v3/config/adsBlockWhitelist.json").writeText("""{"errorcode":"0","data":["*.Safe.test"]}""")
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(KMPEnv.KEY_PROD_HOST)
        System.clearProperty(KMPEnv.KEY_TEST_HOST)
        signKeys.forEach { System.clearProperty(it) }
    }

    @Test
    fun blocksBuiltInAndDownloadedRulesAndSparesWhitelistedPages() = runBlocking {
        val koin = koinApplication { modules(networkModule, adBlockModule) }.koin
        val rules = koin.get<AdBlockRuleRepository>()
        val whitelist = koin.get<AdBlockWhitelistRepository>()

        rules.ensureLoaded()
        whitelist.ensureLoaded()

        val matcher = rules.matcher.value!!
        assertTrue(matcher.shouldBlock("https://stats.doubleclick.net/x.gif", "news.test", false))
        assertTrue(matcher.shouldBlock("https://cdn.ads.test/a.js", "news.test", true))
        assertFalse(matcher.shouldBlock("https://news.test/story.js", "news.test", true))
        assertTrue(matcher.hideCss("news.test").contains(".banner-ad"))
        assertTrue(whitelist.isWhitelisted("https://m.safe.test/page"))
        assertFalse(whitelist.isWhitelisted("https://unsafe.test/page"))
        assertEquals(listOf("POST /tcast/v3/config/adsBlockRuleFiles", "GET /rules/extra.txt", "POST /tcast/v3/config/adsBlockWhitelist"),
            backend.requests().map { it.toString() })
    }

    @Test
    fun ruleWithAnOptionTheEngineCannotApplyBlocksNothing() {
        val matcher = AdBlockMatcher(AdBlockRuleParser.parse("||img.test^\$image\n||cdn.test^\$script"))
        assertFalse(matcher.shouldBlock("https://img.test/app.js", "news.test", true))
        assertTrue(matcher.shouldBlock("https://cdn.test/app.js", "news.test", true))
    }
}
