/*
 * Keeps one ad-blocking web view per composition, feeds it matcher changes and closes it when the
 * composition leaves, then embeds its WebView in a Compose layout; the container expects a host
 * created by rememberAdBlockingWebViewHost.
 */
package com.example.shared.feature.adblock

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun rememberAdBlockingWebViewHost(matcher: AdBlockMatcher?): AdBlockingWebViewHost {
    val context = LocalContext.current
    // remember keeps this instance, and the context it captured, across recompositions.
    val adBlockingWebView = remember { AndroidAdBlockingWebView(context) }
    DisposableEffect(adBlockingWebView) {
        onDispose { adBlockingWebView.close() }
    }
    // Re-runs whenever the matcher changes, including to null.
    LaunchedEffect(matcher) {
        adBlockingWebView.updateMatcher(matcher)
    }
    return adBlockingWebView
}

@Composable
fun AdBlockingWebViewContainer(
    host: AdBlockingWebViewHost,
    modifier: Modifier,
) {
    // The cast throws ClassCastException for any host not created as an AndroidAdBlockingWebView.
    val webView = (host as AndroidAdBlockingWebView).webView
    AndroidView(
        modifier = modifier,
        factory = {
            // The same WebView instance is reused, so detach it from any previous parent first.
            val parent = webView.parent
            if (parent is ViewGroup) parent.removeView(webView)
            webView.apply {
                // MATCH_PARENT makes the WebView fill whatever bounds the modifier gives the
                // AndroidView.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }
        },
        update = { },
    )
}
