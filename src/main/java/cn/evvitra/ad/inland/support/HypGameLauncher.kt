package cn.evvitra.ad.inland.support

import com.prisazo.hyp.sdk.HypOrientation

/**
 * Opens and closes HYP game pages (web container) for the SDK bridge.
 */
interface HypGameLauncher {
    fun initialize()

    /** False when the page can't be shown. */
    fun openGame(url: String, orientation: HypOrientation): Boolean

    fun close()

    fun dispose() {}
}
