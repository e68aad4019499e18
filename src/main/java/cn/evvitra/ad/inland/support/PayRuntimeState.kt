/*
 * Immutable pay state: init parameters that default to JsonNull, and an optional pending payment
 * that defaults to null.
 */
package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

internal data class PayRuntimeState(
    val initParams: JsonElement = JsonNull,
    val pendingAfterLogin: PendingPayment? = null
)
