package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.JsonElement

/** A payment that waits for sign-in: the pay page to open and the page's pay parameters. */
data class PendingPayment(val url: String, val params: JsonElement)
