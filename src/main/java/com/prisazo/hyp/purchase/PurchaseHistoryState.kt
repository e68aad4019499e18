package com.prisazo.hyp.purchase

import cn.evvitra.ad.inland.support.PurchaseRecord

/** What the purchase history screen shows. */
sealed interface PurchaseHistoryState {
    data object Loading : PurchaseHistoryState
    data object Empty : PurchaseHistoryState
    data class Error(val message: String) : PurchaseHistoryState
    data class Content(val records: List<PurchaseRecord>) : PurchaseHistoryState
}
