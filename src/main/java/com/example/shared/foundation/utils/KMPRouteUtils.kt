/*
 * Holds replaceable callbacks that carry web page and diamond shop requests to whatever host code
 * registers them. No-op defaults make calls before registration do nothing. openWebViewPage
 * forwards the url and extras and files onClose under the url, which notifyWebViewClose later
 * looks up. The diamond shop has two paths, with and without a price, each with its own setter and
 * show overload, chosen by the lambda's parameter count.
 */
package com.example.shared.foundation.utils

/**
 * KMP 页面导航的定制实现
 */
object KMPRouteUtils {

    private const val TAG = "KMPRouteUtils"

    private var webViewCallback: (String, Map<String, String>) -> Unit = { _, _ -> }
    private var diamondShopDialogCallback: (onPayResult: (Int, String) -> Unit) -> Unit = {}
    private var diamondShopDialogWithPriceCallback: (price: Int, onPayResult: (Int, String) -> Unit) -> Unit =
        { _, _ -> }

    private val webViewCloseCallbackMap = mutableMapOf<String, (String) -> Unit>()

    /**
     * webview的关闭回调
     */
    fun notifyWebViewClose(url: String, message: String) {
        webViewCloseCallbackMap[url]?.invoke(message)
    }

    fun openWebViewPage(
        url: String,
        extras: Map<String, String>,
        onClose: (String) -> Unit,
    ) {
        KmpLogUtils.d(TAG, "Web url: $url")
        webViewCallback.invoke(url, extras)
        // Stored after the forward, so a close notified during it finds only an earlier handler
        // for the url. Reopening a url replaces its handler.
        webViewCloseCallbackMap[url] = onClose
    }

    /**
     * 重置去充值的回调
     */
    fun resetDiamondShopDialogCallback() {
        diamondShopDialogCallback = {}
        diamondShopDialogWithPriceCallback = { _, _ -> }
    }

    fun setDiamondShopDialogCallback(
        callback: (onPayResult: (Int, String) -> Unit) -> Unit,
    ) {
        diamondShopDialogCallback = callback
    }

    fun setWebViewCallback(callback: (url: String, extras: Map<String, String>) -> Unit) {
        webViewCallback = callback
    }

    fun showDiamondShopDialog(
        onPayResult: (resultCode: Int, resultMessage: String) -> Unit,
    ) {
        diamondShopDialogCallback.invoke(onPayResult)
    }

    fun setDiamondShopDialogCallback(
        callback: (price: Int, onPayResult: (Int, String) -> Unit) -> Unit,
    ) {
        diamondShopDialogWithPriceCallback = callback
    }

    fun showDiamondShopDialog(
        price: Int,
        onPayResult: (resultCode: Int, resultMessage: String) -> Unit,
    ) {
        diamondShopDialogWithPriceCallback.invoke(price, onPayResult)
    }
}
