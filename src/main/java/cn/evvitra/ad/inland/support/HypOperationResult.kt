/*
 * Immutable result of one operation: its id, state, optional payload, and an error code and
 * message that default to empty.
 */
package cn.evvitra.ad.inland.support

import com.prisazo.hyp.sdk.HypOperationState

data class HypOperationResult(
    val operationId: OperationId,
    val state: HypOperationState,
    val data: Any? = null,
    val errorCode: String = "",
    val errorMessage: String = ""
)
