package cn.evvitra.ad.inland.support

import com.prisazo.hyp.sdk.HypSdkCallback
import com.prisazo.hyp.sdk.HypSdkCallbackType

/** The callback of the running game launch (login results), and the one that ignores all. */
object HypSdkCallbacks {
    @Volatile
    private var current: HypSdkCallback? = null

    fun noOp(): HypSdkCallback = HypSdkCallback { _, _ -> }

    fun register(callback: HypSdkCallback) {
        current = callback
    }

    fun dispatch(type: HypSdkCallbackType, json: String) {
        runCatching { current?.onCallback(type, json) }
    }
}
