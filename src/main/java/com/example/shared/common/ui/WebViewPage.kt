/*
 * Shows a full-screen white page with a title bar above a web view. The page loads the given URL
 * into a remembered web view controller, in some cases only after ad blocking has been prepared,
 * and reports back presses to the caller as Event.OnBack.
 */
package com.example.shared.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.shared.common.config.colorWhite
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.WebViewContainer
import com.example.shared.platform.rememberWebViewController

@Composable
fun WebViewPage(
    title: String,
    url: String,
    enableAdBlocking: Boolean = false,
    onClick: (Event) -> Unit
) {
    val controller = rememberWebViewController()
    // The effect restarts whenever url or enableAdBlocking changes, loading into the same
    // controller. With ad blocking on, the URL is loaded only if prepareAdBlocking returns true;
    // otherwise nothing is loaded.
    LaunchedEffect(url, enableAdBlocking) {
        if (!enableAdBlocking) {
            controller.loadUrl(url)
        } else if (controller.prepareAdBlocking(url)) {
            controller.loadUrl(url)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TCastTitleBar(
            title = title,
            onBackClick = {
                onClick(Event.OnBack)
            },
            modifier = Modifier.statusBarsPadding()
        )
        // weight(1f) gives the web view all the height left under the title bar.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .background(color = colorWhite),
            contentAlignment = Alignment.TopStart
        ) {
            WebViewContainer(
                controller = controller,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
