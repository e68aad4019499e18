package com.example.shared.feature.advertisement

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateInfo
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig
import cn.evvitra.ad.inland.core.natives.EvvitraNativeAd
import com.example.shared.feature.advertisement.model.AdSlotType
import com.example.shared.getADManager
import com.example.shared.platform.EvvitraAdSdkInitializer
import com.example.shared.platform.MutableRefHolder
import com.example.shared.platform.NativeAdListener
import com.example.shared.platform.PlatformContextProvider
import com.ralsadex.ixralor.main.activity.MainApplication
import com.umeng.analytics.MobclickAgent
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The ad SDK starts with the app's config, and the ad rules and no-fill path of the app's ads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AdJobsTest {
    private lateinit var data: Path
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        data = Files.createTempDirectory("backend")
        backend = BackendStandIn(data, 0).start()
        System.setProperty("kmp_env_prod_host", backend.baseUrl())
        System.setProperty("kmp_sign_app_id", "run-app-id")
        System.setProperty("kmp_sign_secret", "run-secret")
        val app = RuntimeEnvironment.getApplication()
        // what AppApplication does first, then MainApplication's SDK init
        PlatformContextProvider.setAppContext(app)
        EvvitraAdSdkInitializer.init(app)
    }

    @After
    fun tearDown() {
        backend.stop()
        listOf("kmp_env_prod_host", "kmp_sign_app_id", "kmp_sign_secret").forEach(System::clearProperty)
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** One test: the SDK init runs once a process, as in the app. */
    @Test
    fun sdkStartsThenAdRulesDecideAndNoFillDismissesAndReports() {
        assertTrue(EvvitraSDkManager.getInstance().isInit)
        assertTrue(getADManager().isInitialized)
        // The stand-in device has no OAID: the request answers, nothing reaches the networks.
        assertNull(EvvitraPrivateInfo.getOaid())

        val file = data.resolve("tcast/ads/v1/getAds.json")
        Files.createDirectories(file.parent)
        Files.writeString(
            file,
            """{"errorcode":"0","data":{"adsPositionVOList":[
               {"adPositionName":"banner","playedAdsList":[{"adSlotId":"b","partner":"menta","partnerAdId":"banner-1","frequency":1,"frequencyUnit":"day","adsFreeDay":0}]},
               {"adPositionName":"native","playedAdsList":[{"adSlotId":"n","partnerAdId":"native-1","topic":"native","adsFreeDay":7}]}]}}"""
        )
        val manager = getADManager()
        manager.setupInstallTime()
        manager.loadAD()
        idleUntil { manager.bannerAd() != null && manager.nativeAd() != null }

        assertTrue(manager.canShowBannerAD())
        manager.recordAD(AdSlotType.BANNER)
        assertFalse("one banner a day", manager.canShowBannerAD())
        assertFalse("new install within the ad-free days", manager.canShowNativeAD())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var dismissed = false
        EvvitraNativeAd.fetchFeedsAd(
            activity,
            EvvitraSlotConfig.Builder().setSlotID(manager.nativeAd()!!.partnerAdId).setTolerateTime(1f).build(),
            NativeAdListener({ _, _ -> }, { dismissed = true }, manager.nativeAd(), MutableRefHolder(), FrameLayout(activity), activity, LongArray(1), manager)
        )
        idleUntil { dismissed }

        assertTrue(dismissed)
        val request = MobclickAgent.events().last { it.params["adSlotId"] == "native-1" }
        assertEquals("0", request.params["eventType"])
    }
}
