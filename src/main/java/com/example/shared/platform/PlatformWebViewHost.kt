package com.example.shared.platform

/**
 * The in-app web view that WebViewController drives (AndroidPlatformWebView on Android).
 */
interface PlatformWebView {
    fun loadUrl(url: String)

    fun goBack()

    fun canGoBack(): Boolean

    fun reload()

    fun evaluateJavascript(script: String, callback: (String) -> Unit)

    fun setOnPageStarted(listener: (String) -> Unit)

    fun setOnPageFinished(listener: (String) -> Unit)

    fun setOnError(listener: (String) -> Unit)

    fun setOnProgressChanged(listener: (Int) -> Unit)

    fun close()

    fun enableVideoSniffing(callback: VideoSniffCallback)

    fun disableVideoSniffing()

    /** A plain web view blocks no page, so it never calls this listener. */
    fun setOnPageBlocked(listener: (String) -> Unit) {}

    /** True when the page may be loaded; a plain web view filters nothing. */
    suspend fun prepareAdBlocking(url: String, bypassFilter: Boolean): Boolean = true
}
