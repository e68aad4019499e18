package cn.evvitra.ad.inland.support

/**
 * Written from its implementer (ActionHandlers): the start and end handlers of an action.
 */
interface ActionCallbacks {
    val onStart: (data: Any?, onReady: Any?, onError: Any?) -> Unit
    val onEnd: (data: Any?, onUnlocked: Any?, onError: Any?) -> Unit
}
