package com.example.shared.foundation.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The rules of the Compose side's timers and of its web-page route's close callbacks (which log through android.util.Log). */
@RunWith(RobolectricTestRunner::class)
class TimerAndRouteRulesTest {
    @Test
    fun countdownTicksTheElapsedTimeEachSecondAndTheRestThenCompletes() {
        val ticks = Collections.synchronizedList(mutableListOf<Long>())
        val done = CountDownLatch(1)
        val timer = CountdownTimer()
        timer.start(1200, onComplete = { done.countDown() }, onTick = { ticks.add(it) })
        assert(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(1000L, 1200L), ticks.toList())
    }

    @Test
    fun intervalTimerTicksUntilCancelled() {
        val ticks = Collections.synchronizedList(mutableListOf<Long>())
        val three = CountDownLatch(3)
        val timer = IntervalTimer()
        timer.start(20) { ticks.add(it); three.countDown() }
        assert(three.await(5, TimeUnit.SECONDS))
        timer.cancel()
        val size = ticks.size
        Thread.sleep(100)
        assertEquals(size, ticks.size)
        assertEquals(listOf(20L, 40L, 60L), ticks.take(3))
    }

    @Test
    fun aWebPageCloseReachesOnlyTheLatestCallbackOfItsUrl() {
        val opened = mutableListOf<String>()
        KMPRouteUtils.setWebViewCallback { url, _ -> opened.add(url) }
        val closes = mutableListOf<String>()
        KMPRouteUtils.openWebViewPage("https://127.0.0.1/a", emptyMap()) { closes.add("first:$it") }
        KMPRouteUtils.openWebViewPage("https://127.0.0.1/a", emptyMap()) { closes.add("second:$it") }
        KMPRouteUtils.notifyWebViewClose("https://127.0.0.1/other", "x")
        KMPRouteUtils.notifyWebViewClose("https://127.0.0.1/a", "paid")
        assertEquals(listOf("https://127.0.0.1/a", "https://127.0.0.1/a"), opened)
        assertEquals(listOf("second:paid"), closes)
        assertFalse(closes.any { it.startsWith("first") })
    }
}
