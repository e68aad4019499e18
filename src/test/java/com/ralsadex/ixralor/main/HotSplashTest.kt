package com.ralsadex.ixralor.main

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.ixralor.main.R
import com.example.shared.getADManager
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** Back to the foreground, AppApplication's tracker shows the hot splash when ADManager says so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class HotSplashTest {
    private val data = Files.createTempDirectory("backend")
    private val backend = BackendStandIn(data, 0).start()

    @After
    fun tearDown() {
        backend.stop()
        LocalHosts.reset()
        listOf("kmp_sign_app_id", "kmp_sign_secret").forEach(System::clearProperty)
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun backToForegroundStartsTheHotSplashWhichFinishesWithoutMain() {
        LocalHosts.pointAt(backend.baseUrl())
        System.setProperty("kmp_sign_app_id", "run-app-id")
        System.setProperty("kmp_sign_secret", "run-secret")
        val file = data.resolve("tcast/ads/v1/getAds.json")
        Files.createDirectories(file.parent)
        Files.writeString(file, """{"errorcode":"0","data":{"adsPositionVOList":[{"adPositionName":"launch",
            "playedAdsList":[{"adSlotId":"s","partnerAdId":"splash-1","isSwitch":true,"switchTime":0,"adsFreeDay":0}]}]}}""")
        // the agreement runs AppApplication's init, which registers the tracker
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        agreement.findViewById<TextView>(R.id.btn_agree)!!.performClick()
        shadowOf(agreement).nextStartedActivity

        val page = Robolectric.buildActivity(Activity::class.java).setup()
        val manager = getADManager()
        manager.loadAD()
        idleUntil { manager.splashAd() != null && manager.isInitialized }
        assertNull("no hot splash on the first start", shadowOf(page.get()).nextStartedActivity)

        page.pause().stop().restart()
        val hot = shadowOf(page.get()).nextStartedActivity
        assertEquals(SplashAdActivity::class.java.name, hot.component?.className)
        assertTrue(hot.getBooleanExtra(SplashAdActivity.EXTRA_HOT_LAUNCH, false))

        val splash = Robolectric.buildActivity(SplashAdActivity::class.java, hot).setup().get()
        idleUntil { splash.isFinishing }
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
