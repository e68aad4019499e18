/*
 * Keeps one WebViewController for each remembered platform web view, and makes a new one only when
 * that view changes.
 */
package com.example.shared.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberWebViewController(): WebViewController {
    val platformWebView = rememberPlatformWebView()
    return remember(platformWebView) {
        WebViewController(platformWebView)
    }
}
