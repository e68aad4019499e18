package cn.evvitra.ad.inland.support

/**
 * Launches DP channel mini-games.
 */
interface DpLauncher {
    fun initialize()

    fun launch(request: DpLaunchParams)

    fun dispose() {}
}

data class DpLaunchParams(
    val userid: String,
    val phone: String,
    val orderId: String,
    val goodsname: String,
)
