/*
 * Displays a web page in an ad-blocking web view, under a title bar that can show a blocked count,
 * with a loading bar and a blocked-page or error panel on top. The rule matcher is collected from
 * the rule repository and passed to a remembered controller. On each url change the effect checks
 * the whitelist, then installs no matcher or the loaded one, then sets page admission and loads.
 * The controller's state drives the overlays.
 */
package com.example.shared.feature.adblock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp

import org.koin.compose.koinInject

import com.example.shared.common.config.colorWhite
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.common.ui.WebViewErrorPanel
import com.example.shared.navigraph.event.Event

@Composable
fun AdBlockWebPage(
    title: String,
    url: String,
    onClick: (Event) -> Unit,
    // Resolved from the current injection scope unless passed in
    repository: AdBlockRuleRepository = koinInject(),
    whitelistRepository: AdBlockWhitelistRepository = koinInject()
) {
    // As state, each new matcher value recomposes this page and is handed to the controller
    // factory.
    val matcher by repository.matcher.collectAsState()
    val controller = rememberAdBlockWebController(matcher = matcher)
    val state = controller.state

    // Whitelisted pages load without a matcher; otherwise the rules are loaded first
    LaunchedEffect(url) {
        // The whitelist is loaded before it is queried, so the check below runs after
        // ensureLoaded.
        whitelistRepository.ensureLoaded()
        val isWhitelisted = whitelistRepository.isWhitelisted(url)
        if (isWhitelisted) {
            controller.host.updateMatcher(null)
        } else {
            repository.ensureLoaded()
            // The matcher is read after ensureLoaded, so this is the value at that point, not the
            // one collected at composition.
            controller.host.updateMatcher(repository.matcher.value)
        }
        // Both lambdas query the repositories each time they are called. A page is blocked only if
        // it is not whitelisted and a non-null matcher says to block; `== true` treats a null
        // matcher as allow.
        controller.host.setPageAdmission(
            isWhitelisted = { targetUrl -> whitelistRepository.isWhitelisted(targetUrl) },
            shouldBlockPage = { targetUrl ->
                !whitelistRepository.isWhitelisted(targetUrl) &&
                    repository.matcher.value?.shouldBlockPage(targetUrl) == true
            }
        )
        // The page loads only when prepareAdBlocking returns true.
        if (controller.prepareAdBlocking(url, isWhitelisted)) {
            controller.loadUrl(url)
        }
    }

    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .background(colorWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TCastTitleBar(
            title = title,
            onBackClick = { onClick(Event.OnBack) },
            modifier = androidx.compose.ui.Modifier.statusBarsPadding(),
            content = {
            if (state.blockedCount > 0) {
                // This label shows only when at least one item is blocked; a count of zero hides
                // it.
                Text(
                    text = "已屏蔽 ${state.blockedCount}",
                    color = androidx.compose.ui.graphics.Color(0xFF999999),
                    fontSize = 12.sp
                )
            }
        })
        Box(
            modifier = androidx.compose.ui.Modifier
                .weight(1f)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            AdBlockingWebViewContainer(
                host = controller.host,
                modifier = androidx.compose.ui.Modifier.fillMaxSize()
            )
            // The bar hides once progress reaches 100, even if isLoading is still true.
            if (state.isLoading && state.progress < 100) {
                LinearProgressIndicator(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                )
            }
            // A blocked reason takes precedence, so the error panel appears only when
            // blockedReason is null; retry reloads through the controller.
            state.blockedReason?.let { reason ->
                AdBlockPageBlockedPanel(
                    reason = reason,
                    modifier = androidx.compose.ui.Modifier.fillMaxSize()
                )
            } ?: state.lastError?.let { error ->
                WebViewErrorPanel(
                    message = error,
                    onRetry = { controller.reload() }
                )
            }
        }
    }
}
