/*
 * Immutable snapshot of a web view's URL, loading, navigation, error, video and progress state.
 */
package com.example.shared.platform

data class WebViewState(
	val currentUrl : String? = null,
	val isLoading : Boolean = false,
	val canGoBack : Boolean = false,
	val lastError : String? = null,
	val sniffedVideoUrl : String? = null,
	val progress: Int = 0
)
