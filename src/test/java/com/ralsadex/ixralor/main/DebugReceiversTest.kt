package com.ralsadex.ixralor.main

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import com.example.shared.base.network.config.KMPEnv
import com.example.shared.foundation.utils.SettingsUtils
import com.example.shared.getADManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The receivers AppApplication registers after the agreement (ad test mode, back-end environment). */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class DebugReceiversTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The app's start once the agreement was given, in a build that is [debuggable] or not. */
    private fun startAgreed(debuggable: Boolean) {
        LocalHosts.pointAt("http://127.0.0.1:9")
        if (debuggable) app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        else app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        app.getSharedPreferences("agreement", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit()
        app.onCreate()
    }

    /** Sends as adb shell does, which holds DUMP. */
    private fun send(action: String, enabled: Boolean) {
        shadowOf(app).grantPermissions(android.Manifest.permission.DUMP)
        app.sendBroadcast(Intent(action).putExtra(AppApplication.EXTRA_ENABLED, enabled))
        shadowOf(Looper.getMainLooper()).idle() // the restart 800 ms later is not run
    }

    @After
    fun tearDown() {
        KMPEnv.setTest(false)
        stopKoin()
        LocalHosts.reset()
    }

    @Test
    fun adTestModeSwitchesInADebuggableBuildOnly() {
        startAgreed(debuggable = true)
        assertTrue(getADManager().testMode)
        send(AppApplication.ACTION_AD_TEST_MODE, false)
        assertFalse(getADManager().testMode)
        send(AppApplication.ACTION_AD_TEST_MODE, true)
        assertTrue(getADManager().testMode)
    }

    @Test
    fun adTestModeIsNotHeardInAReleaseBuild() {
        startAgreed(debuggable = false)
        assertFalse(getADManager().testMode)
        send(AppApplication.ACTION_AD_TEST_MODE, true)
        assertFalse(getADManager().testMode)
    }

    @Test
    fun testEnvModeSwitchesAndPersistsTheEnvironment() {
        startAgreed(debuggable = false)
        assertFalse(KMPEnv.isTest)
        send(AppApplication.ACTION_TEST_ENV_MODE, true)
        assertTrue(KMPEnv.isTest)
        assertTrue(SettingsUtils.getBoolean(KMPEnv.KEY_TEST_ENV, false))
        send(AppApplication.ACTION_TEST_ENV_MODE, false)
        assertFalse(KMPEnv.isTest)
        assertEquals(false, SettingsUtils.getBoolean(KMPEnv.KEY_TEST_ENV, true))
    }
}
