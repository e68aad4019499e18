/*
 * Clears all WebView cookies and reports the outcome through onComplete.
 */
package com.example.shared.platform

import android.webkit.CookieManager



import com.example.shared.foundation.utils.KmpLogUtils

object WebViewManager {
	fun clearCookies(onComplete: (Boolean) -> Unit = {}) {
		try {
			val cookieManager = CookieManager.getInstance()
			// The callback runs asynchronously, and flush persists the removal; a thrown exception
			// reports false instead.
			cookieManager.removeAllCookies { success ->
				cookieManager.flush()
				KmpLogUtils.i("WebViewUtils", "Cookies cleared successfully: $success")
				onComplete(success)
			}
		} catch (e: Exception) {
			KmpLogUtils.e("WebViewUtils", "Failed to clear cookies", e.stackTraceToString())
			onComplete(false)
		}
	}
}
