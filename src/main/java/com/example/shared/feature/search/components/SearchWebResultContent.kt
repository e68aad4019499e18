/*
 * Renders the web-search parts of the search screen: a full-page embedded search view and a
 * compact results section. EmbeddedWebSearchPage builds the query URL from the keyword. An effect
 * then sets up ad blocking on the controller's host, using the whitelist and rule repositories,
 * and loads the page only if prepareAdBlocking allows it. SearchWebResultSection keeps only the
 * links that have a URL. It shows the summary and up to three WebSearchLinkCard rows, each with a
 * WebSearchSiteIcon that falls back to a bundled icon.
 */
package com.example.shared.feature.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.example.shared.feature.adblock.AdBlockPageBlockedPanel
import com.example.shared.feature.adblock.AdBlockRuleRepository
import com.example.shared.feature.adblock.AdBlockingWebViewContainer
import com.example.shared.feature.adblock.AdBlockWhitelistRepository
import com.example.shared.feature.adblock.rememberAdBlockWebController
import com.example.shared.feature.search.domain.WebSearchLink
import com.example.shared.feature.search.domain.WebSearchResult
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KmpLogUtils

import io.ktor.http.URLBuilder

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.webIcon
import cn.evvitra.ad.inland.resources.searchReturnIcon
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

/**
 * Log tag used by every KmpLogUtils call made by the embedded page.
 */
private const val TAG = "EmbeddedWebSearchPage"

/**
 * Shows the Baidu search page for [keyword] inside an ad-blocking WebView, with a button to exit.
 */
@Composable
fun EmbeddedWebSearchPage(
    keyword: String,
    onExit: () -> Unit,
    adBlockRuleRepository: AdBlockRuleRepository = koinInject(),
    adBlockWhitelistRepository: AdBlockWhitelistRepository = koinInject(),
) {
    // The matcher is collected as state, so the page recomposes whenever the repository emits a
    // new matcher.
    val matcher by adBlockRuleRepository.matcher.collectAsState()
    val webController = rememberAdBlockWebController(matcher = matcher)
    val webState = webController.state
    // Keyed on keyword, so the URL is rebuilt only when the keyword changes. A new URL restarts
    // the LaunchedEffect below, which re-runs the whole preparation and load.
    val url = remember(keyword) { buildBaiduSearchUrl(keyword) }

    LaunchedEffect(url) {
        KmpLogUtils.i(TAG, "prepare ad blocking: keyword=$keyword url=$url")
        // The whitelist is loaded before it is queried, so isWhitelisted answers from loaded data
        // rather than an empty set.
        adBlockWhitelistRepository.ensureLoaded()
        val whitelisted = adBlockWhitelistRepository.isWhitelisted(url)
        KmpLogUtils.d(TAG, "whitelist hit=$whitelisted url=$url")
        if (whitelisted) {
            // A whitelisted URL gets a null matcher, so no rules filter it. The same flag is
            // passed later as bypassFilter.
            webController.host.updateMatcher(null)
        } else {
            adBlockRuleRepository.ensureLoaded()
            // Reading value right after ensureLoaded takes the matcher as it is now, not the
            // possibly older collected state. It can still be null, which the next log records.
            val resolvedMatcher = adBlockRuleRepository.matcher.value
            webController.host.updateMatcher(resolvedMatcher)
            KmpLogUtils.d(
                TAG,
                "rule matcher applied: loaded=${resolvedMatcher != null}",
            )
        }
        // Both callbacks run for each page URL when they are called, so they read the repository's
        // matcher at that moment. A page is blocked only if it is not whitelisted and a non-null
        // matcher returns true, so a null matcher never blocks a page.
        webController.host.setPageAdmission(
            isWhitelisted = { pageUrl -> adBlockWhitelistRepository.isWhitelisted(pageUrl) },
            shouldBlockPage = { pageUrl ->
                !adBlockWhitelistRepository.isWhitelisted(pageUrl) &&
                    adBlockRuleRepository.matcher.value?.shouldBlockPage(pageUrl) == true
            },
        )
        // loadUrl runs only when this returns true. Otherwise the WebView stays empty, and any
        // blockedReason in the state shows the panel.
        val canLoad = webController.prepareAdBlocking(url = url, bypassFilter = whitelisted)
        KmpLogUtils.i(TAG, "prepareAdBlocking result=$canLoad url=$url")
        if (canLoad) {
            webController.loadUrl(url)
        }
    }

    // Children are stacked in order: the WebView, then the blocked panel over it, then the exit
    // button drawn last so it stays on top and clickable.
    Box(
        modifier = Modifier.searchContentContainer(),
        contentAlignment = Alignment.TopStart,
    ) {
        AdBlockingWebViewContainer(
            host = webController.host,
            modifier = Modifier.fillMaxSize(),
        )
        // This log sits inside composition, so it repeats on every recomposition while a reason is
        // set.
        webState.blockedReason?.let { reason ->
            KmpLogUtils.w(TAG, "page blocked: reason=$reason url=$url")
            AdBlockPageBlockedPanel(reason = reason, modifier = Modifier.fillMaxSize())
        }
        ExitWebSearchButton(
            onClick = onExit,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp),
        )
    }
}

@Composable
private fun ExitWebSearchButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shape is shared by shadow and clip so the shadow outline matches the clipped white
    // background.
    val shape = RoundedCornerShape(28.dp)
    // Shadow comes before clip so the shadow is not cut off. Padding comes after the clickable so
    // the padded area also takes taps.
    Row(
        modifier = modifier
            .width(170.dp)
            .shadow(elevation = 8.dp, shape = shape, spotColor = Color.Black.copy(alpha = 0.2f))
            .clip(shape)
            .background(Color.White)
            .noEffectClickable(onClick)
            .padding(horizontal = 0.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.searchReturnIcon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Text(
            text = "退出全网搜索",
            modifier = Modifier.padding(start = 6.dp),
            color = SearchTextPrimary,
            fontSize = 14.sp,
        )
    }
}

/**
 * Shows the web search summary and up to three result links; renders nothing when both are empty.
 */
@Composable
fun SearchWebResultSection(
    result: WebSearchResult?,
    onOpenWebLink: (WebSearchLink) -> Unit,
    onLoadMoreWeb: () -> Unit,
) {
    // Links with a null or blank URL are dropped first, so the empty check, the three-card limit
    // and the size test all count only usable links.
    val links = result?.links.orEmpty().filter { !it.url.isNullOrBlank() }
    val summary = result?.summary.orEmpty()
    // Returns before anything is composed, so the section title is hidden too.
    if (summary.isBlank() && links.isEmpty()) return

    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The title count comes from rawCount, not the filtered list size, so the two can differ.
        SearchSectionTitle("全网搜索", result?.rawCount ?: 0)
        if (summary.isNotBlank()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(SearchPageBackground)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "搜索总结：",
                    color = SearchTextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = summary,
                    modifier = Modifier.padding(top = 10.dp),
                    color = SearchTextSecondary,
                    fontSize = 12.sp,
                    lineHeight = 20.sp,
                )
            }
        }
        // At most three cards are shown; the rest are reached through load-more.
        links.take(3).forEach { link ->
            WebSearchLinkCard(link = link, onClick = { onOpenWebLink(link) })
        }
        // For example, two usable links with rawCount 5 still show the button, because the
        // rawCount test alone is enough.
        if (links.size > 3 || (result?.rawCount ?: 0) > 3) {
            SearchLoadMoreButton(onClick = onLoadMoreWeb)
        }
    }
}

@Composable
private fun WebSearchLinkCard(link: WebSearchLink, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(SearchPageBackground)
            .noEffectClickable(onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title takes weight 1f, so it fills the width left after the 16dp icon and is cut to
        // one ellipsized line.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            WebSearchSiteIcon(link = link)
            Text(
                text = link.title.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp),
                color = SearchTextPrimary,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Joins site and source, skipping null or blank values. Site "a.com" with a null source
        // gives "a.com". When both are missing the text is empty but still takes up its padded
        // row.
        Text(
            text = listOf(link.site, link.source).filterNotNull().filter { it.isNotBlank() }.joinToString("  ·  "),
            modifier = Modifier.padding(top = 4.dp),
            color = SearchTextSecondary,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun WebSearchSiteIcon(link: WebSearchLink) {
    val fallbackIcon = painterResource(Res.drawable.webIcon)
    // A blank icon URL counts as missing, so the bundled icon is drawn directly and no image
    // request is made.
    val iconUrl = link.icon?.takeIf { it.isNotBlank() }
    Box(
        modifier = Modifier.size(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Only null is checked, so a blank site is still used as the description instead of
        // source.
        val contentDescription = link.site ?: link.source
        if (iconUrl == null) {
            Image(
                painter = fallbackIcon,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        } else {
            // The same painter serves as placeholder, error and fallback, so the 16dp slot shows
            // an icon while loading and after a failure.
            AsyncImage(
                model = iconUrl,
                contentDescription = contentDescription,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(4.dp)),
                placeholder = fallbackIcon,
                error = fallbackIcon,
                fallback = fallbackIcon,
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * URLBuilder appends the keyword as the wd query parameter and encodes it when building the
 * string, so spaces and non-ASCII characters are escaped. The ie parameter states the encoding.
 */
private fun buildBaiduSearchUrl(keyword: String): String {
    return URLBuilder("https://www.baidu.com/s").apply {
        parameters.append("ie", "UTF-8")
        parameters.append("wd", keyword)
    }.buildString()
}
