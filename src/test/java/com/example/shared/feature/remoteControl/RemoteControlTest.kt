package com.example.shared.feature.remoteControl

import com.example.shared.tcastprotocol.remote.RemoteKeyCodes
import com.ralsadex.ixralor.main.AgreedStart
import com.ralsadex.ixralor.main.AppApplication
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A start on Wi-Fi (start.wifi) finds the TV stand-in and connects (159, 160); the Control tab's keys then reach it (149). */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class RemoteControlTest {
    private val start = AgreedStart(wifi = true)

    @After
    fun tearDown() = start.stop()

    @Test
    fun onWifiTheAppConnectsToTheTvAndTheControlTabsKeysReachIt() {
        val screen = start.main()
        val tv = start.tv!!
        screen.until { listOf("159>>", "160>>").all { c -> tv.commands().any { it.startsWith(c) } } }
        screen.until { "main_tab_control" in texts }
        screen.click("main_tab_control")
        screen.until { "OK" in descriptions }
        screen.click("OK")
        screen.until { "149>>${RemoteKeyCodes.DPAD_CENTER}" in tv.commands() }
    }
}
