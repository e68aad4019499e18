package com.example.shared.platform

import cn.evvitra.ad.inland.support.HypResult
import com.prisazo.hyp.dp.kmp.DpKmpGameHost

/** 兼容旧调用 [openPurchaseHistory]。 */
suspend fun DpKmpGameHost.openPurchaseHistory(phone: String, gameId: String): Any?{
    // A failure with a fixed code and message.
    return HypResult.Failure("PURCHASE_HISTORY_COMPOSE_REQUIRED", "购买记录需通过 SDK Compose 页面展示")
}
