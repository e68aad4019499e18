package com.example.shared.feature.adblock

/**
 * The ad-blocking browser that [AdBlockWebController] drives (AndroidAdBlockingWebView on Android).
 */
interface AdBlockingWebViewHost {
    fun bindCallbacks(
        onStarted: (String) -> Unit,
        onFinished: (String) -> Unit,
        onError: (String) -> Unit,
        onProgress: (Int) -> Unit,
        onBlocked: () -> Unit,
        onPageBlocked: (String) -> Unit,
    )

    fun setPageAdmission(isWhitelisted: (String) -> Boolean, shouldBlockPage: (String) -> Boolean)

    fun canGoBack(): Boolean

    fun goBack()

    fun loadUrl(url: String)

    fun reload()

    /** True when the page may be loaded. */
    suspend fun prepareAdBlocking(url: String, bypassFilter: Boolean): Boolean

    fun updateMatcher(matcher: AdBlockMatcher?)

    fun close()
}
