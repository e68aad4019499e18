/*
 * Waits 700 ms, then passes the token and the current millisecond time to notifyFlush.
 */
package com.prisazo.kmp.components.report

import cn.evvitra.ad.inland.support.ForegroundMonitor
import cn.evvitra.ad.inland.support.ReportDefaults
import kotlinx.coroutines.delay

private suspend fun scheduleBackgroundDispatch(monitor: ForegroundMonitor, token: Int) {
    delay(700L)
    monitor.notifyFlush(token, ReportDefaults.nowMillis())
}
