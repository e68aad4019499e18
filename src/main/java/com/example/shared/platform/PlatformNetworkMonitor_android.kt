/*
 * Builds an AndroidNetworkMonitor from the shared platform context's app context.
 */
package com.example.shared.platform

fun createNetworkMonitor(): NetworkMonitor {
    val context = (PlatformContextProvider.platformContext as AndroidPlatformContext).appContext
    return AndroidNetworkMonitor(context)
}
