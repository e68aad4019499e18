/*
 * Shows the detail page for one video and lets the user cast it, mark it as a favorite, share it,
 * pick an episode and read the full description. DetailPageScreen collects the view model's UI
 * state, navigation events and one-off UI events, and it builds a single DetailCallbacks set that
 * routes every user action back to the view model. Depending on the state it shows a spinner, an
 * error panel, an empty panel or DetailContent. DetailContent draws the page over a tinted
 * backdrop and opens DescBottomSheet for the long text. An optional auto-cast sends the play info
 * once, as soon as a fresh detail and a non-empty playlist for the current sourceId and vid have
 * both arrived.
 */
package com.example.shared.feature.detail

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedTvEmptyIcon
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.advertisement.model.AdSlotType
import com.example.shared.feature.detail.domain.DetailBean
import com.example.shared.feature.detail.domain.FamousBean
import com.example.shared.feature.detail.domain.TempExistBean
import com.example.shared.feature.detail.domain.VideoResourceBean
import com.example.shared.feature.detail.model.DetailPageViewModel
import com.example.shared.feature.mine.pages.ShareBottomSheet
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.widgets.CastControlFab
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.fadingEdge
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KmpColorUtils
import com.example.shared.foundation.utils.KmpImageUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.CoilUtils
import com.example.shared.platform.PlatformBannerAdWidget
import com.example.shared.platform.SetStatusBarDarkIcons
import com.example.shared.platform.shareToChannel

/**
 * Entry composable for the page. The sourceId, vid, title and deviceId arguments are passed to
 * viewModel.initParams. isRemoteCast is forwarded with every cast request. autoCast asks the
 * screen to start casting on its own once data is ready. Every event the view model emits on
 * navigationEvent is handed to onClick.
 */
@Composable
fun DetailPageScreen(
    viewModel: DetailPageViewModel,
    sourceId: Int,
    vid: String,
    title: String,
    isRemoteCast: Boolean = false,
    deviceId: String = "",
    autoCast: Boolean = false,
    onClick: (Event) -> Unit
) {
    val overlayManager = LocalOverlayManager.current
    // The flow is remembered per view model so recomposition keeps collecting the same flow, and
    // its current value seeds the first frame so no default state flashes.
    val uiState by remember(viewModel) { viewModel.uiState }.collectAsState(viewModel.uiState.value)
    // Saveable, so a cast FAB that the user has toggled on stays visible after activity
    // recreation.
    var showCastFab by rememberSaveable { mutableStateOf(false) }

    // Keyed on isRemoteCast because onSendPlayInfo captures it. Without the key, a changed
    // isRemoteCast would keep being sent with its old value.
    val callbacks = remember(isRemoteCast, viewModel) {
        DetailCallbacks(
            onBack = { viewModel.onBack() },
            onRetry = { viewModel.onRetry() },
            onToggleFavorite = { viewModel.onToggleFavorite() },
            onSelectEpisode = { viewModel.onSelectEpisode(it) },
            onShareClick = { viewModel.showShareSheet() },
            onDismissShareSheet = { viewModel.dismissShareSheet() },
            onNavigateToControl = { viewModel.onNavigateToControl() },
            onSendPlayInfo = { videos, playlist, index, sourceId ->
                KmpLogUtils.i("DetailPageScreen", "onSendPlayInfo clicked: isRemoteCast=$isRemoteCast, playSourceId=$sourceId")
                viewModel.onSendPlayInfo(videos, playlist, index, sourceId, isRemoteCast)
            },
            onToggleFabVisibility = { showCastFab = !showCastFab }
        )
    }

    // Passes false so the status bar icons are not dark, which fits the dark backdrop that
    // DetailContent draws under the bar.
    SetStatusBarDarkIcons(false)

    // Runs again whenever any of the four keys changes, so a new video re-initialises the view
    // model. A change to autoCast or isRemoteCast alone does not.
    LaunchedEffect(sourceId, vid, title, deviceId) {
        viewModel.initParams(sourceId, vid, title, deviceId)
    }

    // Keyed on Unit, so collection starts once and lasts as long as the screen stays in
    // composition.
    LaunchedEffect(Unit) {
        viewModel.navigationEvent.collect { event ->
            onClick(event)
        }
    }

    // Only toasts and the no-connection dialog are acted on here. Every other UiEvent is dropped.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowToast -> KMPToastUtils.showToast(event.message)
                // The dialog goes through the overlay manager taken from the composition local.
                UiEvent.ShowNotConnectDialog -> overlayManager.showNoConnectDialog()
                else -> Unit
            }
        }
    }

    // The keys reset the flag to false whenever the video or the autoCast request changes, so each
    // new video can auto-cast once. Being saveable, it also keeps a restored screen from casting a
    // second time.
    var autoCastConsumed by rememberSaveable(sourceId, vid, autoCast) { mutableStateOf(false) }

    // Detail and playlist still held when sourceId or vid change belong to the previous video and
    // are not auto-cast.
    val castMark = remember { arrayOf<Any?>(sourceId to vid, null, null) }
    // Runs during composition, before the effect below reads the snapshot. Example: moving from
    // (1, "a") to (2, "b") while uiState still holds video a's objects stores those objects, so
    // the effect skips them until the view model publishes new ones. On first composition both
    // slots are null, so any loaded detail qualifies.
    if (castMark[0] != (sourceId to vid)) {
        castMark[0] = sourceId to vid
        castMark[1] = uiState.detailBean
        castMark[2] = uiState.playlist
    }

    // Sends the play info once on its own when auto-cast is requested and the playlist has entries.
    LaunchedEffect(autoCast, autoCastConsumed, uiState.detailBean, uiState.playlist, uiState.videoConfig, uiState.selectedIndex) {
        // The effect runs again on each change of its keys, but autoCastConsumed lets the send
        // happen only once per video.
        val detail = uiState.detailBean
        val playList = uiState.playlist
        // The comparisons use identity (!==), so only newly published objects pass. Both the
        // detail and the playlist must differ from the snapshot, and a missing or empty episode
        // list blocks the cast.
        if (autoCast && !autoCastConsumed && detail != null && playList != null && !playList.list.isNullOrEmpty() &&
            detail !== castMark[1] && playList !== castMark[2]
        ) {
            // Set before the call so that state changes caused by the send, which restart this
            // effect, cannot send a second time.
            autoCastConsumed = true
            // Resolves the source in order: first the first entry of detail.source, then the
            // playlist's string sourceId parsed as an Int, then the route argument. Example: no
            // sources and a playlist sourceId of "12" give 12, while "abc" parses to null and
            // falls through to sourceId.
            val finalSourceId = detail.source?.firstOrNull()?.sourceId ?: playList.sourceId?.toIntOrNull() ?: sourceId
            callbacks.onSendPlayInfo(
                uiState.videoConfig,
                playList,
                uiState.selectedIndex,
                finalSourceId
            )
        }
    }

    // The top bar is empty because DetailContent draws its own header row, and the content padding
    // that Scaffold supplies is not used.
    Scaffold(topBar = {}) {
        Box(
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // A single tap anywhere on the page flips the cast FAB's visibility.
                    detectTapGestures {
                        callbacks.onToggleFabVisibility()
                    }
                }
        ) {
            // The branch order sets the priority. Loading beats an error, and an error beats stale
            // content, so an error is shown even when a detail is still held.
            when {
                uiState.isLoading -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                uiState.error != null -> {
                    DetailErrorPanel(onRetry = callbacks.onRetry)
                }
                // Reached when loading has finished with no error but no detail arrived.
                uiState.detailBean == null -> {
                    DetailEmptyPanel()
                }
                else -> {
                    // The previous branch has already excluded a null detailBean in this
                    // composition, which is what the !! relies on.
                    DetailContent(
                        detail = uiState.detailBean!!,
                        playlist = uiState.playlist,
                        videoConfig = uiState.videoConfig,
                        sourceId = sourceId,
                        isFavorite = uiState.isFavorite,
                        selectedIndex = uiState.selectedIndex,
                        callbacks = callbacks
                    )
                }
            }

            // The FAB stays up during casting whatever the toggle says. Its hide request just
            // flips the toggle.
            if (uiState.isCasting || showCastFab) {
                CastControlFab(
                    onNavigateToControl = callbacks.onNavigateToControl,
                    onHideRequested = callbacks.onToggleFabVisibility
                )
            }

            // Rebuilt only when the detail or the video identity changes. When buildShareContent
            // returns null, no share sheet is composed at all.
            val shareContent = remember(uiState.detailBean, sourceId, vid) {
                viewModel.buildShareContent()
            }

            // visible comes from uiState, so the sheet stays composed and opens or closes on that
            // flag. Picking a channel shares the content and then closes the sheet.
            shareContent?.let { content ->
                ShareBottomSheet(
                    visible = uiState.showShareSheet,
                    content = content,
                    onDismiss = callbacks.onDismissShareSheet,
                    onShareClick = { channel ->
                        shareToChannel(channel, content, null)
                        callbacks.onDismissShareSheet()
                    }
                )
            }
        }
    }
}

@Composable
private fun DetailErrorPanel(onRetry: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(Res.drawable.cachedTvEmptyIcon),
                contentDescription = null,
                modifier = Modifier.size(180.dp, 132.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text("加载失败，请稍后重试", color = Color(0xFF333333), fontSize = 14.sp)
            Spacer(modifier = Modifier.height(20.dp))
            // The clickable comes before background and padding, so the whole padded pill, not
            // only the label, takes the tap.
            Box(
                modifier = Modifier
                    .clickable(onClick = onRetry)
                    .background(Color(0xFFE40C17), RoundedCornerShape(20.dp))
                    .padding(horizontal = 32.dp, vertical = 10.dp)
            ) {
                Text("重新加载", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

@Composable
private fun DetailEmptyPanel() {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(Res.drawable.cachedTvEmptyIcon),
                contentDescription = null,
                modifier = Modifier.size(180.dp, 132.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text("暂无内容", color = Color(0xFF333333), fontSize = 14.sp)
        }
    }
}

/**
 * Draws the loaded page: a blurred-looking header image tinted from its own colours, a header row,
 * the title block with poster, the source, the cast button, an optional promotion, the episodes
 * and an optional banner ad.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DetailContent(
    detail: DetailBean,
    playlist: TempExistBean?,
    videoConfig: List<VideoResourceBean>,
    sourceId: Int,
    isFavorite: Boolean,
    selectedIndex: Int,
    callbacks: DetailCallbacks
) {
    val scrollState = rememberScrollState()
    // Dark grey until the backdrop image loads. The onSuccess handler then replaces it with a
    // colour derived from the image.
    var backgroundColor by remember { mutableStateOf(Color(0xFF232323)) }
    var descSheetVisible by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the description sheet open straight to full height.
    val descSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Starts true and becomes false only through the ad's onDismiss, after which the ad stays
    // hidden while this content is composed.
    var adVisible by remember { mutableStateOf(true) }

    val adManager = koinInject<ADManager>()
    // Remembered without keys, so ADManager is asked once when DetailContent enters composition.
    // Later changes are not seen until it is composed again.
    val canShowMediaAd = remember { adManager.canShowMediaDetailAD() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .drawBehind {
                drawRect(color = backgroundColor)
            }
            .pointerInput(Unit) {
                detectTapGestures(onDoubleTap = {
                    callbacks.onToggleFabVisibility()
                })
            }
    ) {
        // The backdrop prefers the horizontal picture, while the poster further down prefers
        // pictureUrl. Each falls back to the other URL.
        AsyncImage(
            model = detail.horizontalPicUrl ?: detail.pictureUrl,
            contentDescription = detail.title,
            modifier = Modifier
                .fillMaxWidth()
                .height(360.dp)
                .alpha(0.3f)
                .fadingEdge(),
            onSuccess = { success ->
                val imageBitmap = CoilUtils.safeImageBitmap(success.result.image)
                val avgColor = KmpImageUtils.getImageBitmapAverageColor(imageBitmap)
                val hsv = KmpColorUtils.getColorHSV(avgColor.toArgb())
                val darkerV = (hsv[2] * 0.5f).coerceIn(0f, 1f)
                backgroundColor = Color.hsv(hsv[0], hsv[1], darkerV, alpha = avgColor.alpha)
            },
            contentScale = ContentScale.Crop
        )

        Column(modifier = Modifier.fillMaxSize()) {
            Box {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .height(44.dp)
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Back",
                        modifier = Modifier
                            .size(28.dp)
                            .noEffectClickable { callbacks.onBack() },
                        tint = Color.White
                    )

                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                            contentDescription = "Collect",
                            modifier = Modifier
                                .size(24.dp)
                                .noEffectClickable {
                                    callbacks.onToggleFavorite()
                                    DataReport.event(
                                        "3JLRTKSYX8",
                                        mapOf("name" to "${detail.title}")
                                    )
                                },
                            tint = if (isFavorite) Color(0xFFE40C17) else Color.White
                        )
                        Icon(
                            Icons.Filled.Share,
                            contentDescription = "Share",
                            modifier = Modifier
                                .size(24.dp)
                                .noEffectClickable {
                                    // Only asks the view model to show the sheet. DetailPageScreen
                                    // renders it from uiState.showShareSheet.
                                    callbacks.onShareClick()
                                    DataReport.event(
                                        "3JLRTUZEO1",
                                        mapOf("operation" to "video_share", "name" to "${detail.title}"),
                                    )
                                },
                            tint = Color.White
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            detail.title ?: "",
                            color = Color.White,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.headlineSmall
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                Icons.Filled.Star,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = Color(0xFFF8AF32)
                            )
                            // Shows the placeholder text when the score is null, empty or exactly
                            // "0.0". Any other string, "0" included, is shown as it is.
                            val score = if (detail.score == "0.0" || detail.score.isNullOrEmpty()) "暂无评分" else detail.score!!
                            Text(score, color = Color(0xFFF8AF32), fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 4.dp))

                            Spacer(modifier = Modifier.width(8.dp))
                            // Null fields are dropped, and semicolons inside director and cate
                            // become the same separator. Example: year "2020", director "A;B" and
                            // a null cate give "2020 · A · B". An empty string is not dropped and
                            // still adds a separator.
                            val cateAbbr = listOfNotNull(
                                detail.year,
                                detail.director?.replace(";", " · "),
                                detail.cate?.replace(";", " · ")
                            ).joinToString(" · ")
                            Text(
                                cateAbbr,
                                color = Color(0xFFE6FFFFFF),
                                fontSize = 12.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // Tapping the three-line description opens DescBottomSheet with the full
                        // text.
                        Row(
                            modifier = Modifier.noEffectClickable { descSheetVisible = true },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                detail.desc ?: "",
                                color = Color(0xFFD9FFFFFF),
                                maxLines = 3,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.weight(1f)
                            )
                            Icon(
                                Icons.Filled.KeyboardArrowRight,
                                contentDescription = "更多",
                                tint = Color(0xFFD9FFFFFF),
                                modifier = Modifier.padding(start = 6.dp)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(12.dp))

                    AsyncImage(
                        model = detail.pictureUrl ?: detail.horizontalPicUrl,
                        contentDescription = detail.title,
                        modifier = Modifier
                            .size(width = 84.dp, height = 120.dp)
                            .background(Color(0x33FFFFFF)),
                        contentScale = ContentScale.Crop
                    )
                }

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Only the first source is shown. The same first source also decides the cast
                    // sourceId below.
                    val sourceInfo = detail.source?.firstOrNull()
                    AsyncImage(
                        model = sourceInfo?.icon,
                        contentDescription = sourceInfo?.name,
                        modifier = Modifier.size(22.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(sourceInfo?.name ?: "", color = Color(0xFFE6FFFFFF), modifier = Modifier.padding(start = 6.dp))
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(Color(0xFFE40C17), RoundedCornerShape(8.dp))
                        .noEffectClickable {
                            // Same resolution order as the auto-cast. Unlike the auto-cast, this
                            // path sends even when playlist is null or empty, and leaves it to the
                            // view model.
                            val finalSourceId =
                                detail.source?.firstOrNull()?.sourceId ?: playlist?.sourceId?.toIntOrNull() ?: sourceId
                            callbacks.onSendPlayInfo(videoConfig, playlist, selectedIndex, finalSourceId)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Filled.Cast,
                            contentDescription = "cast",
                            modifier = Modifier.size(22.dp),
                            tint = Color.White
                        )
                        Text("投屏播放", color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 8.dp), style = MaterialTheme.typography.titleMedium)
                    }
                }

                // The promotion box appears only when a promotion title exists and is not empty.
                detail.promotion?.title?.let {
                    if (it.isNotEmpty()) {
                        Box(modifier = Modifier.fillMaxWidth().background(Color(0xFFFFF4E5), RoundedCornerShape(8.dp)).padding(12.dp)) {
                            Text(it, color = Color(0xFFBA7C00))
                        }
                    }
                }

                // The episode taps go through callbacks.onSelectEpisode to
                // viewModel.onSelectEpisode, and the view model publishes the new selectedIndex.
                EpisodeSection(playlist, selectedIndex, callbacks.onSelectEpisode)

                Spacer(modifier = Modifier.height(24.dp))

                // Both conditions must hold: the ad manager allowed the ad when this content was
                // first composed, and the user has not dismissed it.
                if (adVisible && canShowMediaAd) {
                    PlatformBannerAdWidget(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(140.dp)
                            .padding(bottom = 40.dp),
                        type = AdSlotType.MEDIA_DETAIL,
                        onDismiss = { adVisible = false }
                    )
                }
            }
        }

        // Placed in the outer Box rather than the scrolling column, so the sheet's placement does
        // not depend on the scroll position. Visibility is local state, set by the description row
        // and cleared on dismiss.
        DescBottomSheet(
            isVisible = descSheetVisible,
            state = descSheetState,
            desc = detail.desc ?: "",
            celebrities = detail.famous ?: emptyList(),
            onDismiss = { descSheetVisible = false }
        )
    }
}

/**
 * Modal sheet that shows the description text under a fixed heading. Returning early when it is
 * not visible removes the sheet from composition entirely, while the SheetState stays with the
 * caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DescBottomSheet(
    isVisible: Boolean,
    state: SheetState,
    desc: String,
    celebrities: List<FamousBean>,
    onDismiss: () -> Unit
) {
    if (!isVisible) return

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = state,
        containerColor = Color.White
    ) {
        // Created inside the sheet content, so the scroll position starts at the top each time the
        // sheet is opened again.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("简介", color = Color.Black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }

            HorizontalDivider(color = Color(0x1A000000))

            // Only the description scrolls, while the heading and divider stay fixed above it.
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(desc, color = Color(0xFF666666), lineHeight = 20.sp, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
