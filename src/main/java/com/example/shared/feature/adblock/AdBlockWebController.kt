package com.example.shared.feature.adblock

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Thin facade over [AdBlockingWebViewHost] exposing observable browser
 * state so a Compose UI can drive an address bar, loading indicator,
 * back navigation and a blocked-request counter.
 *
 * Host callbacks are forwarded into a single [AdBlockWebUiState]; consumers read
 * [state], which is observable Compose state. Method calls delegate
 * straight to the underlying host.
 */
class AdBlockWebController internal constructor(
    internal val host: AdBlockingWebViewHost
) {

    // Observable Compose state
    private val stateHolder = mutableStateOf(AdBlockWebUiState())
    val state: AdBlockWebUiState get() = stateHolder.value
    private fun setState(newState: AdBlockWebUiState) { stateHolder.value = newState }

    init {
        // Mirror host events into this controller's single state.
        host.bindCallbacks(
            onStarted = { url ->
                setState(state.copy(currentUrl = url, isLoading = true, blockedReason = null, lastError = null))
            },
            onFinished = { url ->
                setState(state.copy(currentUrl = url, isLoading = false, progress = 100, canGoBack = host.canGoBack()))
            },
            onError = { description ->
                setState(state.copy(isLoading = false, lastError = description))
            },
            onProgress = { percent ->
                setState(state.copy(progress = percent))
            },
            onBlocked = {
                setState(state.copy(blockedCount = state.blockedCount + 1))
            },
            onPageBlocked = { reason ->
                setState(state.copy(isLoading = false, blockedReason = reason))
            }
        )
    }

    fun loadUrl(url: String) = host.loadUrl(url)

    fun reload() = host.reload()

    fun goBack() = host.goBack()

    suspend fun prepareAdBlocking(url: String, bypassFilter: Boolean = false): Boolean =
        host.prepareAdBlocking(url, bypassFilter)
}

/**
 * Creates and remembers an [AdBlockWebController] for the host bound to [matcher].
 * A new controller is created whenever the host changes.
 */
@Composable
fun rememberAdBlockWebController(
    matcher: AdBlockMatcher?
): AdBlockWebController {
    val host = rememberAdBlockingWebViewHost(matcher)
    return remember(host) { AdBlockWebController(host) }
}
