/*
 * Holds an untyped data value with start, end and optional error callbacks, implementing
 * ActionCallbacks through onStart and onEnd.
 */
package cn.evvitra.ad.inland.support

class ActionHandlers internal constructor(
    val data: Any?,
    override val onStart: (data: Any?, onReady: Any?, onError: Any?) -> Unit,
    override val onEnd: (data: Any?, onUnlocked: Any?, onError: Any?) -> Unit,
    val onError: ((data: Any?, onProgress: Any?, onError: Any?) -> Unit)? = null,
) : ActionCallbacks
