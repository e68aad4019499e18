package cn.evvitra.ad.inland.support

/** A purchased product joined with its game's info. */
data class PurchaseHistoryItem(
    val id: String,
    val projectId: String,
    val title: String,
    val imageUrl: String,
    val consumedHours: String,
    val startDate: String,
)
