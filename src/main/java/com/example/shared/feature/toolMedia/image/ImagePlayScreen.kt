/*
 * Shows a paged, full-screen image viewer whose images, casting state, preview rotation and
 * connected IP all come from ImageViewModel flows. ImagePlayPageScreen collects those flows and
 * runs page-driven side effects: it updates the title, loads more images, notifies the ViewModel
 * of page changes and retries pending casts. It also stops casting when the screen is disposed.
 * BasicViewPager keeps zoom and pan state for each page and clamps the pan with computePanBounds.
 * It reports the zoom and the accumulated pan to the ViewModel only after all fingers lift. The
 * skipCleanupOnControl flag links the event wrapper to the dispose handler, so it must be set
 * before OnPushToControl is forwarded.
 */
package com.example.shared.feature.toolMedia.image

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource


import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.bean.MediaAsset
import com.example.shared.feature.toolMedia.widgets.BottomImagePlayView
import com.example.shared.feature.toolMedia.widgets.CastControlFab
import com.example.shared.feature.toolMedia.widgets.MediaTitleView
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.PlatformGalleryPreviewView
import com.example.shared.platform.platformIsIOS

import kotlin.math.max
import kotlin.math.min
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.defaultImageHorizontal
import cn.evvitra.ad.inland.resources.rotateImage
import cn.evvitra.ad.inland.resources.saveToTv

/**
 * Screen entry point; startIndex seeds the pager, and albumId is used both for the total count and
 * for load-more calls.
 */
@Composable
fun ImagePlayPageScreen(mediaViewModel: ImageViewModel, title: String, albumId: String, startIndex: Int, onClick: (Event) -> Unit) {
    // 订阅数据：图片列表、投屏状态、旋转角度、已连接设备 IP
    val overlayManager = LocalOverlayManager.current
    // Each collected value triggers recomposition when the ViewModel emits, so the pager's page
    // count follows list growth from load-more.
    val list by mediaViewModel.imageList.collectAsState()
    val isCasting by mediaViewModel.isCastingToTv.collectAsState()
    val rotationDeg by mediaViewModel.previewRotationDeg.collectAsState()
    val connectedIp by mediaViewModel.connectedIp.collectAsState()
    // Any non-empty connectedIp counts as connected; the string's format is not checked.
    val isConnected by derivedStateOf { connectedIp.isNotEmpty() }
    // 分页状态：使用起始索引作为 pagerState 的初始值
    val state = rememberPagerState(initialPage = startIndex ) { list.size }

    // 媒资总数（用于判断是否需要继续向后加载分页）
    val total = mediaViewModel.getMediaCountByAssetId(albumId)

    // 顶部标题文本：由当前页计算
    var displayTitle by remember { mutableStateOf(title) }

    // Survives configuration changes; it is toggled by a double tap and cleared only by the FAB's
    // hide request.
    var fabVisible by rememberSaveable { mutableStateOf(false) }

    // 在点击 OnPushToControl 后置为 true，跳过 DisposableEffect 的 stopCasting
    var skipCleanupOnControl by remember { mutableStateOf(false) }
    // 向上回传事件给父级：点击 OnPushToControl 时设置跳过标志，再转发事件
    val onEvent: (Event) -> Unit = remember(onClick) {
        { event: Event ->
            // 在点击 OnPushToControl 后置为 true，跳过 DisposableEffect 的 stopCasting
            if (event == Event.OnPushToControl) skipCleanupOnControl = true
            // The flag is set before forwarding because forwarding may navigate away and dispose
            // this screen, and onDispose reads the flag at that moment.
            onClick(event)
        }
    }

    // 当前页变化时：更新标题，并按需加载更多
    LaunchedEffect(state.currentPage) {
        // getOrNull yields an empty title when the page index is past the list, for example while
        // the list is still empty.
        displayTitle = list.getOrNull(state.currentPage)?.displayName.orEmpty()
        // 本地剩余不足 3 张且尚未加载全部媒资时，触发加载更多
        if (total > list.size && list.size - state.currentPage < 3) {
            // Example: with total 50 and 20 loaded, page 18 leaves 2 ahead and triggers a load,
            // while page 17 leaves 3 and does not; once list.size reaches total, no further loads
            // happen.
            mediaViewModel.loadLimitImages(albumId = albumId)
        }
    }
    // 当前页、连接 IP 或投屏状态变化时，通知 ViewModel 页面切换
    LaunchedEffect(state.currentPage, connectedIp, isCasting) {
        // Keyed on three values, so the ViewModel is told the same page again whenever the
        // connection or casting state changes.
        mediaViewModel.onPageChanged(state.currentPage)
    }

    // 列表数量或连接 IP 变化时，重试暂存的投屏
    LaunchedEffect(list.size, connectedIp) { mediaViewModel.retryPendingCast() }

    // 订阅 ViewModel 的一次性事件（例如弹出链接装置 Sheet）
    LaunchedEffect(Unit) {
        // Keyed on Unit, so there is exactly one collector for the lifetime of this composition.
        mediaViewModel.uiEvent.collect { event ->
            if (event == UiEvent.ShowDiscoverDeviceSheet) {
                overlayManager.showDiscoverDeviceSheet()
            }
        }
    }
    // 在页面退出时，若未标记跳过且正在投屏则停止投屏
    DisposableEffect(Unit) {
        onDispose {
            // The skip applies once; it is reset so a later disposal falls back to normal cleanup.
            if (skipCleanupOnControl) {
                skipCleanupOnControl = false
            } else {
                // Reads the flow's current value rather than the collected isCasting, so the check
                // reflects the state at disposal time.
                if (mediaViewModel.isCastingToTv.value) {
                    mediaViewModel.stopCasting()
                }
            }
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .statusBarsPadding()
        .pointerInput(Unit) {
            // Only a double tap does anything here; onTap is empty.
            detectTapGestures(onDoubleTap = {
                fabVisible = !fabVisible
            }, onTap = {
            })
        }) {
        // 页面结构：头部（标题/设备）+ 中央大图（HorizontalPager）+ 底部控制条
        // 主要布局列：垂直排列（标题 → 图片 → 底部控制条）
        Column(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部标题：显示资源名称与设备连接状态，支持返回与链接装置
            MediaTitleView(
                displayTitle = displayTitle,
                modifier = Modifier.fillMaxWidth().background(Color.White),
                connected = isConnected,
                backAction = {
                    onEvent(Event.OnBack)
                },
                connectAction = {
                    // 唤起“链接装置”弹窗
                    overlayManager.showDiscoverDeviceSheet()
                })
            // 中央图片区域：基于 HorizontalPager 横向滑动/切换图片
            BasicViewPager(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                resources = list,
                pageState = state,
                previewRotationDeg = rotationDeg,
                onScaleSync = { scaleSync, focusX, focusY -> mediaViewModel.syncImageScale(scaleSync, focusX, focusY) },
                onMoveSync = { deltaX, deltaY -> mediaViewModel.syncImageMove(deltaX, deltaY) })
            // 底部控制区域：“投屏到电视”文案切换按钮
            BottomImagePlayView(
                modifier = Modifier.fillMaxWidth(),
                isCasting = isCasting,
                onClick = {
                    if (isCasting) mediaViewModel.stopCasting() else mediaViewModel.sendImageToTv(state.currentPage, true, forceSend = true)
                },
            )
        }
        // TV 操作按钮组（右下角）：旋转、保存到电视；仅在投屏时显示
        if (isCasting) {
            // Composed only while casting, anchored bottom-right above the bottom bar.
            ImageTvActionButtons(
                modifier = Modifier.align(Alignment.BottomEnd).padding(end = 12.dp, bottom = 72.dp),
                onRotate = { mediaViewModel.rotateImage() },
                onSaveToTv = { mediaViewModel.saveImageToTv() }
            )
        }
        // 投屏控制 FAB：投屏中或双击切换后显示
        if (isCasting || fabVisible) {
            // Hiding only clears fabVisible, so the FAB stays visible as long as isCasting is
            // true.
            CastControlFab(
                onNavigateToControl = {
                    onEvent(Event.OnPushToControl)
                },
                onHideRequested = {
                    fabVisible = false
                })
        }
    }
}

@Composable
private fun ImageTvActionButtons(
    modifier: Modifier = Modifier,
    onRotate: () -> Unit,
    onSaveToTv: () -> Unit
) {
    // Buttons are right-aligned and stacked with 12dp gaps.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The label is used only as the icon's contentDescription; no text is drawn.
        TvActionItem(icon = Res.drawable.rotateImage, label = "旋转", onClick = onRotate)
        TvActionItem(icon = Res.drawable.saveToTv, label = "保存到电视", onClick = onSaveToTv)
    }
}

@Composable
private fun TvActionItem(icon: DrawableResource, label: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.noEffectClickable(onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified keeps the drawable's own colors.
        Icon(painter = painterResource(icon), contentDescription = label, tint = Color.Unspecified)
    }
}
// 实现基础的横向分页显示，支持图片手势缩放
@Composable
private fun BasicViewPager(
    modifier: Modifier,
    resources: List<MediaAsset>,
    pageState: PagerState,
    previewRotationDeg: Float,
    onScaleSync: (scaleSync: Float, focusX: Float, focusY: Float) -> Unit,
    onMoveSync: (deltaX: Float, deltaY: Float) -> Unit
) {
    // The content lambda runs for each page being composed; page indexes resources directly, so it
    // relies on the pager's count matching resources.size.
    HorizontalPager(pageState, modifier.fillMaxWidth()) { page ->
        // 每页独立状态：缩放倍数、缩放标记与平移位移
        val item: MediaAsset = resources[page]
        // Zoom state is remembered inside the page, so each page keeps its own scale and offset
        // while composed and restarts at 1x when recomposed from scratch.
        var scale by remember { mutableStateOf(1f) }
        var isZoomed by remember { mutableStateOf(false) }
        var offset by remember { mutableStateOf(Offset.Zero) }
        // 仅当前页面应用本地预览旋转；其他页面保持 0° 方向
        val localRotationDeg = if (page == pageState.currentPage) previewRotationDeg else 0f
        // iOS 上图层本身不做旋转
        val layerRotationDeg = if (platformIsIOS()) 0f else localRotationDeg
        // When the transform would be the identity, the image skips the graphicsLayer modifier.
        val applyTransform = !(scale == 1f && offset.x == 0f && offset.y == 0f && layerRotationDeg == 0f)

        Box(modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .background(Color.Transparent)
            .pointerInput(Unit) {
                // 手势缩放：统一处理平移、双指缩放、边界约束与同步回调
                awaitEachGesture {
                    // 手势检测：观察多点触控，连续计算缩放与平移
                    // 分别跟踪“缩放”和“平移”的改变，无变化时不回调
                    awaitFirstDown(requireUnconsumed = false)
                    // lastScale holds the scale after the most recent pinch step, which is what
                    // gets reported at gesture end.
                    var lastScale = 1f
                    var zoomChanged = false
                    var lastFocus = Offset.Zero

                    // lastPan sums every pan delta applied while zoomed, before clamping, so the
                    // reported move can exceed the offset actually shown.
                    var lastPan = Offset.Zero
                    var panChanged = false

                    // Loop runs once per pointer event until no pointer is pressed.
                    do {
                        val event = awaitPointerEvent()
                        // 从指针事件中提取本次捏合缩放与平移增量
                        val pinchZoomFactor = event.calculateZoom()
                        val pinchPanDelta = event.calculatePan()
                        // 计算当前按下手指的质心，作为缩放同步的焦点
                        val focusPointer = if (size.width >0 && size.height > 0) {
                            // Focus is the centroid of pressed pointers; two fingers at (100,200)
                            // and (300,400) give (200,300).
                            val pressed = event.changes.filter { it.pressed }
                            if (pressed.isNotEmpty()) {
                                val sum = pressed.fold(Offset.Zero) { acc, c -> acc + c.position }
                                sum / pressed.size.toFloat()
                            } else Offset.Zero
                        } else Offset.Zero

                        // 事件消费策略：仅在已缩放、多指、或本次确有缩放时才消费
                        val shouldConsume = isZoomed || scale > 1.1f || event.changes.size > 1 || pinchZoomFactor != 1f
                        // With one finger, no pinch and scale 1, events stay unconsumed so
                        // HorizontalPager can still swipe pages.
                        if (shouldConsume) {
                            event.changes.forEach { it.consume() }
                        }
                        // 计算新的缩放值并限制为 >= 1 的范围
                        val newScale = (scale * pinchZoomFactor).coerceAtLeast(1f)
                        // Exact comparison: only events with a real pinch count as zoom changes.
                        if (pinchZoomFactor != 1f) {
                            // isZoomed changes only on a pinch step, and drops to false once the
                            // scale bottoms out at 1.
                            isZoomed = newScale > 1f
                            lastScale = newScale
                            zoomChanged = true
                            lastFocus = focusPointer
                        }
                        // 更新缩放
                        scale = newScale
                        // 缩放为 1 时重置平移到居中位
                        if (scale == 1f) offset = Offset.Zero
                        // 仅当已缩放时允许平移，并记录平移变更
                        if (isZoomed) {
                            // Pan is applied only while zoomed; at 1x the drag is left to the
                            // pager.
                            offset += pinchPanDelta
                            lastPan += pinchPanDelta
                            panChanged = true
                        }
                        //边界约束：在实际容器尺寸下约束位移，避免越过边界
                        val bounds = computePanBounds(item, scale, size.width, size.height)
                        // Clamps to ±bounds on each axis; an axis whose bound is 0 cannot move.
                        offset = Offset(
                            (offset.x).coerceIn(-bounds.x, bounds.x),
                            (offset.y).coerceIn(-bounds.y, bounds.y)
                        )

                    } while (event.changes.any { it.pressed })
                    // 手势结束：若本次有缩放变化，则回调；若有平移，按累计增量回调
                    if (zoomChanged) onScaleSync(lastScale, lastFocus.x, lastFocus.y)
                    // Each callback fires at most once per gesture, after release.
                    if (panChanged) onMoveSync(lastPan.x, lastPan.y)
                }
            }, contentAlignment = Alignment.Center) {
            // graphicsLayer scales and rotates around the layer's default center origin, and the
            // translation is in pixels.
            val modifierImg = if (applyTransform) {
                Modifier.fillMaxSize().then(Modifier.graphicsLayer(
                    scaleX = scale, scaleY = scale, translationX = offset.x, translationY = offset.y,
                    rotationZ = layerRotationDeg
                ))
            } else Modifier.fillMaxSize()
            // On iOS the model is the asset id; elsewhere it is the uri.
            PlatformGalleryPreviewView(
                model = if (platformIsIOS()) item.id else item.uri,
                modifier = modifierImg,
                contentDescription = null,
                scale = ContentScale.Fit,
                painter = painterResource(Res.drawable.defaultImageHorizontal),
                sizeMultiplier = 1f
            )
        }
    }
}

// 计算图片在给定缩放比例下的最大可平移范围，避免超出容器边界
private fun computePanBounds(item: MediaAsset, scale: Float, containerW: Int, containerH: Int): Offset {
    // 容器尺寸无效时，不允许平移
    if (containerW <= 0 || containerH <= 0) return Offset.Zero
    // 根据媒资像素信息计算等比缩放以适应容器的基准显示尺寸；若缺失则退化为容器尺寸
    val (intW, intH) = if (item.width > 0 && item.height > 0) {
        // base is the fit-to-container factor; a 4000x3000 image in 1080x1920 gives min(0.27,
        // 0.64) = 0.27, so it shows as 1080x810.
        val base = min(containerW / item.width.toFloat(), containerH / item.height.toFloat())
        Pair((item.width * base), (item.height * base))
    } else {
        // Without valid pixel sizes, the image is assumed to fill the container.
        Pair(containerW.toFloat(), containerH.toFloat())
    }
    // 当前显示尺寸（考虑缩放因子）
    val displayW = intW * scale
    val displayH = intH * scale
    // 每个方向的可平移上限为 max(0, (displaySize - container) / 2)
    val maxX = max((displayW - containerW) / 2f, 0f)
    // Continuing the example at scale 2, the image is 2160x1620, so maxX = 540 and maxY =
    // max(-150, 0) = 0, which leaves vertical pan locked until 810 × scale exceeds 1920.
    val maxY = max((displayH - containerH) / 2f, 0f)
    // Returned values are half-extents; callers clamp to the range from -bound to +bound.
    return Offset(maxX, maxY)
}
