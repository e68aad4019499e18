/*
 * Builds a UI state from a user session and a pay runtime state, kept in that order.
 */
package app.bridge

import cn.evvitra.ad.inland.support.PayRuntimeState
import cn.evvitra.ad.inland.support.UserSession

private fun FlowPairMapper(
    firstValue: UserSession,
    secondValue: PayRuntimeState
): HypAndroidUiState = HypAndroidUiState(
    firstValue,
    secondValue
)
