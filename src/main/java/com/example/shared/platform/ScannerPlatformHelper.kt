/*
 * Bridges the scan flow to Android: it resolves an Activity, passes scan text to the code-cast and
 * URL handlers, reads hotspot state, and wraps ping so its result reaches the caller on the main
 * thread.
 */
package com.example.shared.platform

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.ralsadex.tcast.main.presenter.UrlHandler
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp
import com.ralsadex.tcast.qrcodecast.CodeCastHandler

object ScannerPlatformHelper {

    // Falls back to the current platform activity when the caller did not pass one.
    private fun resolveActivity(activity: Any?): Activity? {
        if (activity is Activity) {
            return activity
        }
        return PlatformContextProvider.getAndroidPlatformContext().activity
    }

    /**
     * Returns false without calling the handler when no Activity can be resolved, so the caller
     * moves on to its next handler.
     */
    fun handleCodeCast(result: String, activity: Any?): Boolean {
        val resolvedActivity = resolveActivity(activity)
        if (resolvedActivity != null) {
            return CodeCastHandler.getInstance().handleCodeCast(result, resolvedActivity)
        }
        return false
    }

    fun handleTCastUrl(result: String, activity: Any?): Boolean {
        val uri = Uri.parse(result)
        // Only hierarchical URIs get a targetUrl query parameter with a fixed member page appended
        // before being handed on; opaque text such as "mailto:x" returns false.
        if (uri != null && uri.isHierarchical) {
            val targetUri = uri.buildUpon()
                .appendQueryParameter(
                    "targetUrl",
                    "https://web.vendor.example/usercenter/member/index.html" + "?channel=" + 8,
                )
                .build()
            val resolvedActivity = resolveActivity(activity)
            if (resolvedActivity != null) {
                return UrlHandler.handleTCastUrl(targetUri.toString(), resolvedActivity)
            }
        }
        return false
    }

    fun isWifiApOpen(): Boolean {
        val appContext = PlatformContextProvider.getAndroidPlatformContext().appContext
        return SystemHelp.isWifiApOpen(appContext)
    }

    /**
     * Each result is posted through a new main-looper Handler, so callback runs on the main thread
     * and never directly inside the ping callback; pingCount and timeout are passed through
     * unchanged.
     */
    fun ping(ip: String, pingCount: Int, timeout: Int, callback: (Boolean) -> Unit) {
        SystemHelp.ping(ip, pingCount, timeout, object : SystemHelp.PingCallback {
            override fun onComplete(isSuccess: Boolean) {
                // Deliver the result on the main thread.
                Handler(Looper.getMainLooper()).post { callback(isSuccess) }
            }
        })
    }
}
