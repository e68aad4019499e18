package cn.evvitra.ad.inland.support

/** A page's web view as the bridge drives it: back navigation and script evaluation. */
interface WebNavigator {
    val canGoBack: Boolean

    fun navigateBack()

    fun evaluateJs(script: String, callback: ((String) -> Unit)?)
}
