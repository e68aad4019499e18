package com.example.shared.platform

import cn.evvitra.ad.inland.support.ku3
import com.prisazo.hyp.dp.kmp.DpKmpGameHost

/** 兼容旧调用 [openPurchaseHistory]。 */
suspend fun DpKmpGameHost.openPurchaseHistory(phone: String, gameId: String): Any?{
    // Returns the result of ku3.a_2 with a fixed code and message.
    return ku3.a_2("PURCHASE_HISTORY_COMPOSE_REQUIRED", "购买记录需通过 SDK Compose 页面展示")
}
