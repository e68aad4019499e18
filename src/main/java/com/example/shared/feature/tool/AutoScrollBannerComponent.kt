package com.example.shared.feature.tool

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil3.compose.AsyncImage
import com.example.shared.feature.tool.domain.SelectionBannerItem
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.platform.averageColorFromCoilImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Auto-scrolling banner with 16:9 images, page indicators and immerse color.
 *
 * Auto-scroll is **lifecycle-aware**: the LifecycleEventObserver pauses it on
 * ON_PAUSE and resumes it on ON_RESUME.
 *
 * Colors are extracted per banner key from the image loaded by Coil, unless the
 * banner already carries an average color.
 *
 * @param source keys the color cache; a new source starts with an empty cache.
 * @param updateImmerseColor receives ImmerseData for the current page
 * @param onAverageColorResolved receives each newly extracted color as an ARGB int
 */
@Composable
fun AutoScrollBannerComponent(
    modifier: Modifier,
    banners: List<SelectionBannerItem>,
    updateImmerseColor: (ImmerseData) -> Unit,
    onAverageColorResolved: (SelectionBannerItem, Int) -> Unit,
    onClick: (SelectionBannerItem) -> Unit,
    source: String,
    onPageChanged: (SelectionBannerItem) -> Unit = {},
) {
    // Start on the first page.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { banners.size },
    )
    val scope = rememberCoroutineScope()
    // Keyed on source, so switching source drops every extracted color.
    val colorCache = remember(source) { mutableStateMapOf<String, Color>() }
    // Holds keys whose extraction is in flight. onSuccess can fire again when a page is recomposed
    // or reloaded.
    val extractingKeys = remember(source) { mutableStateListOf<String>() }

    // --- Lifecycle awareness -----------------------------------------------
    // Pause auto-scroll when the host goes to background. Resume on return.
    val isResumed = remember { mutableStateOf(false) }
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> isResumed.value = true
                Lifecycle.Event.ON_PAUSE -> isResumed.value = false
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        // Removed on dispose and whenever the owner changes, so an old owner never keeps updating
        // isResumed.
        onDispose { owner.lifecycle.removeObserver(observer) }
    }

    // --- Auto-scroll loop --------------------------------------------------
    // Effect key includes banners.size + resumed flag. When lifecycle drops to
    // ON_PAUSE, the effect cancels (which also cancels delay() inside) and
    // restarts on resume.
    LaunchedEffect(banners.size, isResumed.value) {
        // With one banner or none there is nothing to rotate, and this check also keeps the modulo
        // below from dividing by zero. While paused, the effect returns and waits for a key
        // change.
        if (banners.size <= 1 || !isResumed.value) return@LaunchedEffect
        // The first scroll waits a full interval. Each resume restarts the effect, so the 3 s
        // count begins again from zero.
        delay(3_000)
        while (true) {
            // Wraps from the last page back to the first. With 5 banners, page 4 goes to (4 + 1) %
            // 5 = 0.
            val nextPage = (pagerState.currentPage + 1) % banners.size
            try {
                pagerState.animateScrollToPage(
                    page = nextPage,
                    animationSpec = tween(durationMillis = 350),
                )
            } catch (e: CancellationException) {
                // A user drag interrupts the animation; keep rotating unless the effect itself ended.
                if (!isActive) throw e
            }
            delay(3_000)
        }
    }

    // --- Color application on page change ----------------------------------
    // The color is read from item.averageColorArgb or the runtime extracted
    // colorCache. The effect key combines the banner key with its stored
    // average color, so it re-runs when either changes.
    val currentSelectedBannerKey = banners.getOrNull(pagerState.currentPage)?.let { item ->
        "${bannerKey(item)}#${item.averageColorArgb ?: 0}"
    }
    // Falls back to light gray until a stored or extracted color exists for the current banner.
    LaunchedEffect(currentSelectedBannerKey) {
        val item = banners.getOrNull(pagerState.currentPage) ?: return@LaunchedEffect
        updateImmerseColor(
            ImmerseData(
                imageUrl = bannerImageUrl(item),
                color = cachedColorOf(colorCache, item) ?: Color(0xFFE0E0E0),
            )
        )
    }

    // --- Page-change callback ----------------------------------------------
    // Notifies the host of the banner now shown; lastReportedPage skips
    // reporting the same page twice.
    var lastReportedPage by remember { mutableStateOf(0) }
    // lastReportedPage starts at 0, so the initial page 0 is not reported. Only later moves
    // trigger onPageChanged.
    LaunchedEffect(pagerState.currentPage) {
        val page = pagerState.currentPage
        if (page == lastReportedPage) return@LaunchedEffect
        lastReportedPage = page
        val item = banners.getOrNull(page) ?: return@LaunchedEffect
        onPageChanged(item)
    }
    // --- Composition -------------------------------------------------------
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        HorizontalPager(
            state = pagerState,
        ) { page ->
            val banner = banners[page]
            val bannerKey = bannerKey(banner)
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(12.dp))
                    .noEffectClickable { onClick(banner) },
                contentAlignment = Alignment.TopStart,
            ) {
                AsyncImage(
                    model = banner.pictureUrl,
                    contentDescription = banner.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    onSuccess = { success ->
                        if (bannerKey.isBlank()) return@AsyncImage
                        // Skip extraction if the color is already known
                        // or its extraction is already running
                        if (banner.averageColorArgb != null) return@AsyncImage
                        if (colorCache.containsKey(bannerKey)) return@AsyncImage
                        if (extractingKeys.contains(bannerKey)) return@AsyncImage
                        extractingKeys.add(bannerKey)
                        scope.launch {
                            val extracted = averageColorFromCoilImage(
                                success.result.image,
                                Color(0xFFE0E0E0),
                                64,
                            )
                            // The cache is written before the key leaves extractingKeys, so a
                            // later onSuccess for the same key always hits one of the two checks
                            // and never starts a second extraction.
                            colorCache[bannerKey] = extracted
                            extractingKeys.remove(bannerKey)
                            onAverageColorResolved(banner, extracted.toArgb())
                            // The pager may have moved while the color was being extracted. The
                            // immerse color is only pushed if this banner is still the current
                            // page. The effect above does not re-run on cache changes, so this
                            // call is what shows a newly extracted color for the current page.
                            updateCurrentImmerseColorIfNeeded(
                                banners = banners,
                                pagerState = pagerState,
                                updateImmerseColor = updateImmerseColor,
                                banner = banner,
                                color = extracted,
                            )
                        }
                    },
                )
            }
        }

        // Page indicators
        if (banners.size > 1) {
            // Indicators are hidden for a single banner, matching the disabled auto-scroll.
            PageIndicator(
                count = banners.size,
                currentPage = pagerState.currentPage,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp),
            )
        }
    }
}

private fun bannerImageUrl(banner: SelectionBannerItem): String =
    banner.pictureUrl ?: ""

/**
 * Prefers id and falls back to the picture URL. Two banners without an id that share a URL share
 * one cache entry.
 */
private fun bannerKey(banner: SelectionBannerItem): String =
    banner.id ?: banner.pictureUrl.orEmpty()

/**
 * A color stored on the banner wins over one extracted at runtime.
 */
private fun cachedColorOf(colorCache: Map<String, Color>, banner: SelectionBannerItem): Color? =
    banner.averageColorArgb?.let(::Color) ?: colorCache[bannerKey(banner)]

private fun updateCurrentImmerseColorIfNeeded(
    banners: List<SelectionBannerItem>,
    pagerState: PagerState,
    updateImmerseColor: (ImmerseData) -> Unit,
    banner: SelectionBannerItem,
    color: Color,
) {
    val currentBanner = banners.getOrNull(pagerState.currentPage) ?: return
    if (bannerKey(currentBanner) == bannerKey(banner)) {
        updateImmerseColor(
            ImmerseData(
                imageUrl = bannerImageUrl(banner),
                color = color,
            )
        )
    }
}

// ---------------------------------------------------------------------------
// Page indicator
// ---------------------------------------------------------------------------

@Composable
private fun PageIndicator(count: Int, currentPage: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in 0 until count) {
            val isSelected = i == currentPage
            // Each dot animates its own width between 6 dp and 16 dp as the selection moves.
            val width by animateDpAsState(
                targetValue = if (isSelected) 16.dp else 6.dp,
                label = "indicator_width",
            )
            Box(
                modifier = Modifier
                    .size(width = width, height = 6.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(
                        if (isSelected) {
                            androidx.compose.ui.graphics.Color.White
                        } else {
                            androidx.compose.ui.graphics.Color.White.copy(alpha = 0.5f)
                        }
                    ),
            )
        }
    }
}
