package cn.evvitra.ad.inland.support

/** What a channel adapter may ask of the game container that hosts it. */
interface SdkPlatform {
    fun showToast(message: String)

    fun requestHostExit()
}
