package com.ralsadex.ixralor.main

import android.os.Looper
import com.example.shared.getADManager
import com.example.shared.platform.EvvitraAdSdkInitializer
import com.example.shared.platform.PlatformContextProvider
import com.ralsadex.ixralor.main.activity.MainApplication
import com.umeng.analytics.MobclickAgent
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** The splash ad of a cold start, over the ad back end's slot and no-fill networks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SplashAdActivityTest {
    private lateinit var data: Path
    private lateinit var backend: BackendStandIn
    private val settings = listOf("kmp_env_prod_host", "kmp_sign_app_id", "kmp_sign_secret", "evvitra.strategy.url")

    @Before
    fun setUp() {
        data = Files.createTempDirectory("backend")
        backend = BackendStandIn(data, 0).start()
        System.setProperty("kmp_env_prod_host", backend.baseUrl())
        System.setProperty("kmp_sign_app_id", "run-app-id")
        System.setProperty("kmp_sign_secret", "run-secret")
        System.setProperty("evvitra.strategy.url", backend.baseUrl() + "/strategy")
        write("strategy.json", """{"networks":[{"network":"GD","appId":"gd-app","slotId":"gd-slot"}]}""")
        val app = RuntimeEnvironment.getApplication()
        PlatformContextProvider.setAppContext(app)
        EvvitraAdSdkInitializer.init(app)
    }

    @After
    fun tearDown() {
        backend.stop()
        settings.forEach(System::clearProperty)
        stopKoin()
    }

    private fun write(path: String, body: String) {
        val file = data.resolve(path)
        Files.createDirectories(file.parent)
        Files.writeString(file, body)
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The splash slot as the ad back end gives it (a previous run's MainPage loaded it), then a cold start. */
    private fun coldStartWith(playedAd: String): SplashAdActivity {
        write("tcast/ads/v1/getAds.json",
            """{"errorcode":"0","data":{"adsPositionVOList":[{"adPositionName":"launch","playedAdsList":[$playedAd]}]}}""")
        val manager = getADManager()
        manager.loadAD()
        idleUntil { manager.splashAd() != null }
        val activity = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        return activity
    }

    @Test
    fun noFillFromTheNetworksFailsOverToMain() {
        coldStartWith("""{"adSlotId":"s","partnerAdId":"splash-1","adsFreeDay":0}""")
        assertTrue(backend.requests().any { it.path == "/strategy" && it.query.contains("slotId=splash-1") })
        val request = MobclickAgent.events().last { it.params["adSlotId"] == "splash-1" }
        assertEquals("0", request.params["eventType"])
    }

    @Test
    fun missingSlotIdSkipsTheAd() {
        coldStartWith("""{"adSlotId":"s","adsFreeDay":0}""")
        assertTrue(backend.requests().none { it.path == "/strategy" })
    }
}
