/*
 * Shows a full-screen dimmed overlay with a horizontal pager of image materials from an
 * OperateInterstitial config, plus page dots and a dismiss button. Materials with no image URL are
 * dropped first. If none remain, nothing is drawn and onDismiss is called. Otherwise onShown fires
 * once when the overlay enters composition, and tapping an image passes that material to
 * onMaterialClick. With two or more images, a coroutine advances the pager in an endless loop,
 * wrapping from the last page back to the first.
 */
package com.example.shared.feature.advertisement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.example.shared.feature.advertisement.model.OperateInterstitial
import com.example.shared.feature.advertisement.model.OperateMaterial
import com.example.shared.foundation.extend.noEffectClickable
import kotlinx.coroutines.delay

/**
 * Used when config.carouselSeconds is null.
 */
private const val DEFAULT_CAROUSEL_SECONDS = 5

/**
 * Floor on the interval, so a zero or negative configured value becomes one second instead of a
 * zero-delay scroll loop.
 */
private const val MIN_CAROUSEL_SECONDS = 1

private const val MILLIS_PER_SECOND = 1_000L

/**
 * Width divided by height, so a 300dp-wide pager is 200dp tall.
 */
private const val MATERIAL_ASPECT_RATIO = 1.5f

private val MATERIAL_SHAPE = RoundedCornerShape(8.dp)

private const val OVERLAY_WIDTH_FRACTION = 0.8f

/**
 * Alpha of the black scrim behind the dialog.
 */
private const val OVERLAY_ALPHA = 0.3f

/**
 * 運營插頁廣告彈窗。
 */
@Composable
fun OperateInterstitialOverlay(
    config: OperateInterstitial,
    onDismiss: () -> Unit,
    onMaterialClick: (OperateMaterial) -> Unit,
    onShown: () -> Unit = {},
) {
    // 只顯示有圖片的素材
    val materials = config.materials.orEmpty()
        .filter { !it.imageUrl.isNullOrBlank() }

    // 沒有可用圖片則直接關閉
    if (materials.isEmpty()) {
        // Keyed on Unit, so onDismiss runs once each time this branch enters composition.
        // Recompositions while the list stays empty do not call it again.
        LaunchedEffect(Unit) { onDismiss() }
        // The early return skips the exposure effect, the carousel and all layout.
        return
    }

    // 保持最新的曝光回呼
    val currentOnShown by rememberUpdatedState(onShown)
    // Keyed on Unit, so exposure is reported once per entry into composition. Because it reads
    // through rememberUpdatedState, it calls whichever onShown lambda is newest at that moment.
    LaunchedEffect(Unit) {
        currentOnShown()
    }

    val pagerState = rememberPagerState(pageCount = { materials.size })
    // Each page's click handler reads through this state, so a new onMaterialClick from the caller
    // takes effect without recreating the pages.
    val currentOnMaterialClick by rememberUpdatedState(onMaterialClick)
    // Example values: null becomes 5, which gives 5000 ms. 0 is raised to 1, which gives 1000 ms.
    // 3 gives 3000 ms. Multiplying by the Long constant makes the result a Long.
    val carouselDelayMillis =
        (config.carouselSeconds ?: DEFAULT_CAROUSEL_SECONDS).coerceAtLeast(MIN_CAROUSEL_SECONDS) *
            MILLIS_PER_SECOND

    // 多張圖片時啟用輪播
    if (materials.size > 1) {
        // The effect is keyed only on pagerState. Its lambda keeps the delay and the materials
        // list from when it launched, so later changes to carouselSeconds do not restart it. The
        // loop stops when the effect leaves composition, because delay is cancelled.
        LaunchedEffect(pagerState) {
            delay(carouselDelayMillis)
            while (true) {
                // With 3 materials, page 2 goes to (2 + 1) % 3 = 0, wrapping back to the first
                // image.
                pagerState.animateScrollToPage((pagerState.currentPage + 1) % materials.size)
                delay(carouselDelayMillis)
            }
        }
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = OVERLAY_ALPHA))
                // 攔截點擊事件，避免穿透到底下內容
                .noEffectClickable {},
    ) {
        Column(
            modifier =
                Modifier
                    // 圖片彈窗寬度固定為父容器的 80%
                    .fillMaxWidth(OVERLAY_WIDTH_FRACTION)
                    .wrapContentSize()
                    .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 輪播區域固定寬高比
            HorizontalPager(
                state = pagerState,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(MATERIAL_ASPECT_RATIO),
            ) { page ->
                val material = materials[page]

                // 以裁切方式填滿顯示素材
                AsyncImage(
                    model = material.imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .clip(MATERIAL_SHAPE)
                            .noEffectClickable { currentOnMaterialClick(material) },
                )
            }

            if (materials.size > 1) {
                // 顯示輪播目前進度
                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Draws one dot per material. The dot at the pager's current page is wider
                    // (14dp versus 6dp) and fully opaque.
                    repeat(materials.size) { index ->
                        val isSelected = index == pagerState.currentPage
                        Box(
                            modifier =
                                Modifier
                                    .padding(horizontal = 3.dp)
                                    .size(
                                        width = if (isSelected) 14.dp else 6.dp,
                                        height = 6.dp,
                                    ).background(
                                        color = if (isSelected) Color.White else Color.White.copy(alpha = 0.5f),
                                        shape = MATERIAL_SHAPE,
                                    ),
                        )
                    }
                }
            }

            // The button calls onDismiss directly, so the caller decides whether the overlay goes
            // away.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.padding(top = 16.dp).size(40.dp),
                content = {
                }
            )
        }
    }
}
