package cn.evvitra.ad.inland.support

import android.content.Context

/** Hands a DP game launch to its container, with the launch's login callback. */
object DpLaunchDispatcher {
    fun launch(context: Context, request: DpLaunchParams) {
        HypLaunchIntents.openDp(context, request, HypCallbackRegistry.registration?.listener)
    }
}
