package com.example.shared.feature.toolMedia.document

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import com.example.shared.base.viewModel.UiEvent
import com.example.shared.common.config.color333333
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.bean.TCDocument
import com.example.shared.feature.toolMedia.widgets.CastControlFab
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event

import org.jetbrains.compose.resources.painterResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedPlayNormalRedIcon
import cn.evvitra.ad.inland.resources.cachedTvEmptyIcon
import cn.evvitra.ad.inland.resources.container

@Composable
internal fun DocumentTypeItem(
    item: TCDocument,
    mediaViewModel: DocumentViewModel,
) {
    val manager = LocalOverlayManager.current
    val connectedDevice by mediaViewModel.connectedDevice.collectAsState()
    // Counts as connected only when a device is present and its ip is non-empty, so a null device
    // and a blank ip both route taps to device discovery.
    val isConnected = remember { derivedStateOf { !connectedDevice?.ip.isNullOrEmpty() } }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        contentAlignment = Alignment.TopStart,

    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(item.icon),
                contentDescription = "thumbnail",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(58.dp),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 22.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.name,
                    color = color333333,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier.padding(top = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.sizeString,
                        color = color333333,
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                    Text(
                        text = item.dateString,
                        modifier = Modifier.padding(start = 16.dp),
                        color = color333333,
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
            }
            Box(
                modifier = Modifier
                    .padding(end = 28.dp)
                    .size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // requiredSize lets this 48dp touch target exceed its 24dp parent without widening
                // the row; centred, it spills 12dp past each edge.
                Box(
                    modifier = Modifier
                        .requiredSize(48.dp)
                        .noEffectClickable {
                            // With no connected device the tap opens the discovery sheet and
                            // nothing is cast, so the user must tap again after connecting.
                            if (!isConnected.value){
                                manager.showDiscoverDeviceSheet()
                            } else{
                                mediaViewModel.castDocument(item)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(
                            Res.drawable.cachedPlayNormalRedIcon
                        ),
                        contentDescription = "cast",
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified
                    )
                }

            }
        }

        // Divider pinned to the row's bottom edge. Its start inset of 86dp is 12dp image padding
        // plus the 58dp image plus 16dp text padding, so the line starts under the text column.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(start = 86.dp, end = 12.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFE0E0E0))
        )
    }
}

@Composable
fun DocumentTypeListScreen(
    mediaViewModel: DocumentViewModel,
    type: String,
    onClick: (Event) -> Unit
) {

    val list = mediaViewModel.requestDocumentTypeList(type)
    val isCasting by mediaViewModel.isCastingToTv.collectAsState()

    // Saved across configuration changes so a FAB shown by double tap survives rotation.
    var fabVisible by rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so the collector starts once and is cancelled when this screen leaves
    // composition. Only toast events are handled; all others are dropped.
    LaunchedEffect(Unit) {
        mediaViewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowToast -> {
                    KMPToastUtils.showToast(event.message)
                }

                else -> {}
            }
        }
    }

    // 使用 Box 作为根容器,使浮动按钮可以覆盖在列表上方
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding()
            .pointerInput(Unit) {
                // A double tap anywhere on the screen toggles the FAB. The list items only handle
                // taps on the cast icon.
                detectTapGestures(
                    onDoubleTap = {
                        fabVisible = !fabVisible
                    }
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // 主内容
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TCastTitleBar(
                title = "文档投屏",
                leftClick = {
                    onClick.invoke(Event.OnBack)
                },

                )
            // An empty result shows the placeholder image and text instead of the list.
            if (list.isEmpty()) {
                Image(
                    painter = painterResource(
                        Res.drawable.cachedTvEmptyIcon
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 100.dp)
                        .size(180.dp, 132.dp),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                Text(
                    "没有找到此类文件",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 20.dp),
                    color = color333333,
                    fontSize = 14.sp
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentPadding = WindowInsets.navigationBars.asPaddingValues(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Lazy list keys must be unique across all items. The key falls back from file
                    // path to URI string to name, so two items that share a name and have neither
                    // path nor URI get the same key.
                    items(
                        items = list,
                        key = {
                            it.filePath.ifEmpty {
                                it.uriString.ifEmpty {
                                    it.name  // 使用名称作为备用键
                                }
                            }
                        }
                    ) { document ->
                        DocumentTypeItem(document, mediaViewModel)
                    }
                }
            }
        }

        // 浮动控制按钮 - 放在 Box 中可以覆盖在列表上方
        if (isCasting || fabVisible) {
            // Shown while casting or after a manual double-tap toggle. onCastComplete clears only
            // the manual flag, so the FAB stays up while isCasting is true.
            CastControlFab(
                onClick = {
                    onClick.invoke(Event.OnPushToControl)
                },
                onCastComplete = {
                    fabVisible = false
                }
            )
        }

    }
}
