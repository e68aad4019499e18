package cn.evvitra.ad.inland.support

import androidx.compose.ui.graphics.painter.Painter

/** One row of the purchase history: a purchased game with its cover and purchase time. */
data class PurchaseRecord(
    val recordKey: String,
    val contentId: String,
    val title: String,
    val subtitle: String = "",
    val coverUrl: String = "",
    val cover: Painter? = null,
    val purchaseTime: String = "",
)
