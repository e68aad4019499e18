/*
 * Wraps a PlatformWebView and mirrors its page events into one Compose-observable WebViewState.
 * Listeners registered in init copy the previous state and change only the fields each event
 * affects. The video sniffing callback updates sniffedVideoUrl the same way. The other methods
 * delegate to the platform view.
 */
package com.example.shared.platform

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class WebViewController(internal val platformWebView : PlatformWebView) {
	/**
	 * Always replaced with a copy and never mutated, so Compose readers of state recompose on each
	 * event.
	 */
	private var _state by mutableStateOf(WebViewState())

	init {
		// A new page clears the last error and any video URL sniffed on the previous page.
		platformWebView.setOnPageStarted { url ->
			_state = _state.copy(
				currentUrl = url,
				isLoading = true,
				lastError = null,
				sniffedVideoUrl = null,
			)
		}

		// canGoBack in the state is refreshed only here, once loading ends.
		platformWebView.setOnPageFinished { url ->
			_state = _state.copy(
				currentUrl = url,
				isLoading = false,
				canGoBack = platformWebView.canGoBack(),
				progress = 100,
			)
		}

		platformWebView.setOnError { description ->
			_state = _state.copy(
				isLoading = false,
				lastError = description,
			)
		}

		platformWebView.setOnProgressChanged { p ->
			_state = _state.copy(progress = p.toInt())
		}
	}

	val state : WebViewState
		get() = _state

	suspend fun prepareAdBlocking(url : String, bypassFilter : Boolean = false) =
		platformWebView.prepareAdBlocking(url, bypassFilter)

	fun canGoBack() : Boolean = platformWebView.canGoBack()
	fun goBack() {
		if (platformWebView.canGoBack()) {
			platformWebView.goBack()
		}
	}

	fun reload() = platformWebView.reload()
	fun loadUrl(url : String) = platformWebView.loadUrl(url)
	fun setOnPageFinished(callback : (String) -> Unit) = platformWebView.setOnPageFinished(callback)
	fun evaluateJavascript(script : String, callback : (String) -> Unit) =
		platformWebView.evaluateJavascript(script, callback)

	fun setOnPageBlocked(callback : (String) -> Unit) = platformWebView.setOnPageBlocked(callback)

	/**
	 * 启用视频嗅探
	 */
	fun enableVideoSniffing() {
		platformWebView.enableVideoSniffing(object : VideoSniffCallback {
			override fun onVideoFound(url : String) {
				_state = _state.copy(sniffedVideoUrl = url)
			}

			override fun onVideoLost() {
				_state = _state.copy(sniffedVideoUrl = null)
			}
		})
	}

	/**
	 * 禁用视频嗅探
	 */
	fun disableVideoSniffing() {
		platformWebView.disableVideoSniffing()
		// Cleared directly so the state keeps no URL from before sniffing was turned off.
		_state = _state.copy(sniffedVideoUrl = null)
	}
}
