/*
 * Shows a full-screen, swipeable viewer for the photos in the view model's file list. It opens on
 * the entry whose fsId matches the argument. Each pager page runs its own pinch-zoom and pan
 * handler, then animates back to normal size and position once every finger lifts. The connection
 * address collected from the view model decides whether the bottom cast action opens the device
 * sheet or casts the current photo. Casting, together with a double-tap toggle, decides whether
 * the floating control button is shown, and toasts emitted by the view model appear while the
 * screen is composed.
 */
package com.example.shared.feature.baiduDisk.pages

import androidx.compose.animation.core.animate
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.baiduDisk.model.BaiduViewModel
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.widgets.BottomImagePlayView
import com.example.shared.feature.toolMedia.widgets.CastControlFab
import com.example.shared.feature.toolMedia.widgets.MediaTitleView
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastDefaultImageHorizontal
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

@Composable
fun BaiduPhotoDetail(
    viewModel: BaiduViewModel,
    fsId: Long,
    title: String,
    token: String,
    onClick: (Event) -> Unit,
) {
    val overlayManager = LocalOverlayManager.current
    val pageList by viewModel.filelist.collectAsState()
    //用于判断图片是否已经连接到设备
    val connectedIp by viewModel.connectedIp.collectAsState()
    // The screen counts as connected whenever the collected address string is non-empty.
    val isConnected by derivedStateOf { connectedIp.isNotEmpty() }

    // 将 fsId 转换成 List 中的索引
    val initialPageIndex = pageList.indexOfFirst { it.fsId == fsId }
    // indexOfFirst gives -1 when no entry has this fsId. The initial page is only read when the
    // pager state is first created, so a later list change does not move the pager. pageCount is a
    // lambda, so the page count follows the current list size.
    val pagerState = rememberPagerState(
        initialPage = initialPageIndex,
        pageCount = { pageList.size }
    )


    // Both flags are saveable, so they survive recreation. isCastingToTv becomes true only after a
    // cast is started from the bottom bar.
    var isCastingToTv by rememberSaveable { mutableStateOf(false) }
    var fabVisible by rememberSaveable { mutableStateOf(false) }

    //吐司监听,有需要用到的在这里监听
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection runs for as long as this composable stays composed. Any
        // event other than ShowToast is ignored.
        viewModel.uiEvent.collect {
            // 通用 Toast
            if (it is UiEvent.ShowToast) {
                KMPToastUtils.showToast(it.message)
            }
        }
    }

    // Runs on first composition and on each change. When the connection is lost, the casting flag
    // is cleared, so the floating button stays only if fabVisible is set.
    LaunchedEffect(isConnected) {
        if(!isConnected){
            isCastingToTv = false
        }
    }

    // 主容器
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White).systemBarsPadding()
            .pointerInput(Unit) {
                // A single-finger tap on an unzoomed page is not consumed by the page handler, so
                // a double tap there still reaches this detector and toggles the button.
                detectTapGestures(onDoubleTap = { _ ->
                    fabVisible = !fabVisible
                })
            },
        contentAlignment = Alignment.TopStart
    ) {
        // 可左右滑动的图片页面
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // 标题
             MediaTitleView(true,title,Modifier.fillMaxWidth(), isConnected,  { onClick.invoke(Event.OnBack) },
                 { overlayManager.showDiscoverDeviceSheet() })

            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f) //占满剩余空间
            ) { pageIndex ->
                val item = pageList[pageIndex]
                // Scale and offset belong to each page, so zooming one page leaves its neighbours
                // unchanged.
                var scale by remember { mutableStateOf(1f) }
                var offset by remember { mutableStateOf(Offset.Zero) }
                val scope = rememberCoroutineScope()
                // 每页一个独立 Box 承载手势
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Transparent)
                        .pointerInput(Unit) {
                            awaitEachGesture {
                                // requireUnconsumed = false lets tracking start even when another
                                // handler has already consumed the down event.
                                awaitFirstDown(requireUnconsumed = false)
                                do {
                                    val event = awaitPointerEvent()
                                    val zoom = event.calculateZoom()
                                    val pan = event.calculatePan()
                                    // Changes are consumed while pinching, while zoomed past 1.1,
                                    // or with more than one pointer down, which keeps the pager
                                    // from swiping. A one-finger drag at scale 1.05 stays
                                    // unconsumed, so the pager can page while the image also pans.
                                    if (zoom != 1f || scale > 1.1f || event.changes.size > 1) {
                                        event.changes.forEach { it.consume() }
                                    }
                                    scale *= zoom
                                    // Scale has a floor of 1 but no ceiling. For example, a pinch
                                    // with zoom 0.8 at scale 1 gives 0.8, which is raised back to
                                    // 1.
                                    scale = scale.coerceAtLeast(1f)
                                    if (scale > 1f) {
                                        // Panning only takes effect while the image is enlarged,
                                        // so an unzoomed image never drifts.
                                        offset += pan
                                    }
                                } while (event.changes.any { it.pressed })

                                // 手势结束，动画回中
                                scope.launch {
                                    // Scale and both offset axes animate back to identity in three
                                    // concurrent coroutines, so any zoom lasts only while fingers
                                    // are down. Each offset animation copies the current offset
                                    // and changes only its own axis, so the x and y animations do
                                    // not overwrite each other.
                                    animate(scale, 1f) { v, _ -> scale = v }
                                }
                                scope.launch {
                                    animate(offset.x, 0f) { v, _ -> offset = offset.copy(x = v) }
                                }
                                scope.launch {
                                    animate(offset.y, 0f) { v, _ -> offset = offset.copy(y = v) }
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The URL is null when the item has no thumbs.
                    val imageUrl = item.thumbs?.url3
                    // graphicsLayer applies scale and translation when drawing, so zooming does
                    // not change the layout.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        placeholder = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                        modifier = Modifier
                            .fillMaxWidth()
                            .graphicsLayer(
                                scaleX = scale, scaleY = scale,
                                translationX = offset.x, translationY = offset.y
                            ),
                        contentScale = ContentScale.Crop,
                    )
                }
            }

            //底部选择条
            BottomImagePlayView(modifier = Modifier.fillMaxWidth(), isCastingToTv) {
                // The photo is read from the pager's current page at the moment of the click.
                val item = pageList[pagerState.currentPage]
                    if(!isConnected){
                        overlayManager.showDiscoverDeviceSheet()
                    }else {
                        // The casting flag is set right after the cast is requested, which makes
                        // the floating control button appear.
                        viewModel.startCastPhoto(item, token)
                        isCastingToTv = true
                        // Reports the cast click, with a position that includes the page title.
                        DataReport.event("3JK3K6FJZ2", mapOf(Pair("operation", "点击"),Pair("position", "百度网盘-$title")))
                    }
            }
        }
        //浮动按钮
        if (isCastingToTv || fabVisible) {
            //执行跳转到控制页面
            CastControlFab({ onClick.invoke(Event.OnPushToControl) }) { fabVisible = false }
        }
    }
}
