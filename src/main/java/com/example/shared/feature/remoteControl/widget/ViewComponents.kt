/*
 * Builds the Compose pieces of a remote-control screen: a top bar, a paged row of quick commands,
 * a bottom command row and a press-to-talk voice button. Each piece reads a slice of
 * ControllerUiState or a plain flag and reports taps upward through callbacks (RemoteAction for
 * commands, RemoteMode for the mode switch, plain lambdas for connect, back and voice), so none of
 * them changes the remote state itself. Icons and labels come from the shared action lists at the
 * end. Some taps and first appearances also send DataReport events. The only local state is the
 * quick row's scroll position with its page dots and the voice button's permission flag.
 */
package com.example.shared.feature.remoteControl.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedMediaConnectDarkIcon
import cn.evvitra.ad.inland.resources.controller_button_remote_by_key
import cn.evvitra.ad.inland.resources.controller_button_remote_by_touching
import cn.evvitra.ad.inland.resources.icSegmentSelected
import cn.evvitra.ad.inland.resources.main_media_no_connect_dark_big
import cn.evvitra.ad.inland.resources.remoteIcBackNormal
import cn.evvitra.ad.inland.resources.remoteIcClear
import cn.evvitra.ad.inland.resources.remoteIcHistory
import cn.evvitra.ad.inland.resources.remoteIcHomeNormal
import cn.evvitra.ad.inland.resources.remoteIcKeyboardNormal
import cn.evvitra.ad.inland.resources.remoteIcMenuNormal
import cn.evvitra.ad.inland.resources.remoteIcNet
import cn.evvitra.ad.inland.resources.remoteIcPowerOffNormal
import cn.evvitra.ad.inland.resources.remoteIcScreenshotNormal
import cn.evvitra.ad.inland.resources.remoteIcSetting
import cn.evvitra.ad.inland.resources.remoteIcSource
import cn.evvitra.ad.inland.resources.remoteIcUsb
import cn.evvitra.ad.inland.resources.remoteIcUser
import cn.evvitra.ad.inland.resources.remoteIcVoiceNormal
import cn.evvitra.ad.inland.resources.remoteIrVolumeAdd
import cn.evvitra.ad.inland.resources.remoteIrVolumeReduce

import com.example.shared.common.config.colorWhite80
import com.example.shared.common.config.remoteTextPrimary
import com.example.shared.feature.remoteControl.model.ConnectionState
import com.example.shared.feature.remoteControl.model.ControllerUiState
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.tcastprotocol.remote.RemoteAction
import com.example.shared.tcastprotocol.remote.RemoteMode

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun BottomCommandRow(
    state: ControllerUiState,
    onAction: (RemoteAction) -> Unit,
) {
    // When mRemoteControlType is 1 the IR list is used, otherwise the default list; both hold
    // three entries, so the row always shows three evenly spaced icons.
    val actions = if (state.mRemoteControlType == 1) IRBottomActions else BottomActions
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Each entry is destructured into the action sent on tap and the drawable that is shown.
        actions.forEach { (action, icon) ->
            Image(
                painter = painterResource(icon),
                contentDescription = "Action",
                modifier = Modifier.size(if (state.mRemoteControlType == 1) 54.dp else 48.dp).noEffectClickable {
                    onAction(action)
                },
            )
        }
    }
}

@Composable
fun ConnectionIndicator(
    state: ConnectionState,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The when covers every ConnectionState; Connecting and Disconnected share one drawable, so
    // only Connected looks different.
    val resource = when (state) {
        ConnectionState.Connected -> Res.drawable.cachedMediaConnectDarkIcon
        ConnectionState.Connecting -> Res.drawable.main_media_no_connect_dark_big
        ConnectionState.Disconnected -> Res.drawable.main_media_no_connect_dark_big
    }

    // The outer 24dp box sets how much space the indicator takes in the parent, and the modifier
    // passed in (for example an alignment) is applied to it.
    Box(
        modifier = modifier.size(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // requiredSize ignores the 24dp bound from the parent and lays out a 48dp tap area centred
        // over it, so the touch target overflows the visible icon by 12dp on each side.
        Box(
            modifier = Modifier.requiredSize(48.dp).noEffectClickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(resource),
                contentDescription = "Connect",
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

@Composable
fun ModeSwitch(
    mode: RemoteMode,
    onModeChange: (RemoteMode) -> Unit,
) {
    // The pill is two fixed 108dp items plus 2dp padding on each side, 220dp wide in total, with
    // the same 20dp corner radius on the fill and the border.
    Row(
        modifier = Modifier.height(36.dp)
            .background(color = Color(0xFFE1E9F0), shape = RoundedCornerShape(20.dp))
            .border(width = 1.dp, color = colorWhite80, shape = RoundedCornerShape(20.dp))
            .padding(horizontal = 2.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tapping the item that is already selected does nothing, so no event is reported and
        // onModeChange is not called again for the current mode.
        ModeSwitchItem(
            stringResource(Res.string.controller_button_remote_by_key),
            mode == RemoteMode.Keyboard,
            modifier = Modifier.width(108.dp),
            onClick = {
                if (mode != RemoteMode.Keyboard) {
                    // The event carries the tap time in milliseconds as a string and a fixed label
                    // for the mode being chosen.
                    DataReport.event(
                        eventId = "3D86C1A0A6",
                        params = mapOf(
                            "eventtime" to (KMPTimeUtil.getCurrentMilliSeconds().toString()),
                            "remotetype" to "按键遥控",
                        ),
                    )
                    // The report is sent before the mode change is handed to the caller.
                    onModeChange(RemoteMode.Keyboard)
                }
            },
        )
        ModeSwitchItem(
            stringResource(Res.string.controller_button_remote_by_touching),
            mode == RemoteMode.Touch,
            modifier = Modifier.width(108.dp),
            onClick = {
                if (mode != RemoteMode.Touch) {
                    // Same event id as the key-mode branch; only the remotetype value tells the
                    // two choices apart.
                    DataReport.event(
                        eventId = "3D86C1A0A6",
                        params = mapOf(
                            "eventtime" to (KMPTimeUtil.getCurrentMilliSeconds().toString()),
                            "remotetype" to "触控遥控",
                        ),
                    )
                    onModeChange(RemoteMode.Touch)
                }
            },
        )
    }
}

@Composable
fun ModeSwitchItem(label: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier.fillMaxHeight().noEffectClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Box draws its children in order, so the selected background image sits under the label;
        // it also takes the same onClick, so taps on the image act like taps on the item.
        if (selected) {
            Image(
                painter = painterResource(Res.drawable.icSegmentSelected),
                contentDescription = "Connect",
                modifier = Modifier.fillMaxSize().noEffectClickable(onClick = onClick),
            )
        }
        Text(
            text = label,
            color = remoteTextPrimary,
            fontSize = 14.sp,
        )
    }
}

@Composable
fun QuickCommandRow(
    state: ControllerUiState,
    onAction: (RemoteAction) -> Unit,
) {
    // When mRemoteControlType is 1 the four IR actions are shown in one fixed row; any other value
    // uses the scrollable, paged list.
    if (state.mRemoteControlType == 1) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp).padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IRActions.forEach { pair ->
                val action = pair.first
                val item = pair.second
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Keyed on Unit, the report fires once when each item's column enters
                    // composition, not on later recompositions; it fires again only if the row
                    // leaves and returns.
                    LaunchedEffect(Unit) {
                        DataReport.event(
                            eventId = "36BFEE1B47",
                            params = mapOf(
                                "tabName" to "遥控器",
                                "position" to "遥控器_红外_${item.second.toString()}",
                            ),
                        )
                    }
                    // In this branch only the icon is clickable; the label under it does not react
                    // to taps.
                    Image(
                        painter = painterResource(item.first),
                        contentDescription = "Action",
                        modifier = Modifier.size(50.dp).noEffectClickable {
                            onAction(action)
                        },
                    )
                    Text(
                        modifier = Modifier.padding(top = 2.dp),
                        text = item.second,
                        color = remoteTextPrimary,
                        fontSize = 12.sp,
                    )
                }
            }
        }
    } else {
        // 非红外模式：使用 LazyRow 分页展示
        val pageSize = 5
        // The list state is shared by the LazyRow, the page calculation and the dot taps, which
        // keeps the dots in step with the scroll.
        val listState = rememberLazyListState()
        // Dot taps need a coroutine scope because animateScrollToItem suspends; this scope is tied
        // to the composition and is cancelled when it leaves.
        val scope = rememberCoroutineScope()
        // Rounds up, so a partial last page still counts: 10 actions give (10 + 4) / 5 = 2 pages,
        // and 11 would give 3.
        val totalPages = (QuickActions.size + pageSize - 1) / pageSize
        // The page comes from the first visible item: indices 0–4 are page 0 and 5–9 are page 1.
        // derivedStateOf means only a change of page, not every scroll step, updates the dots.
        // Once the row is scrolled to its end the last page is shown, since its first item may
        // never become the first visible item.
        val currentPage by remember {
            derivedStateOf {
                // When every item fits and neither direction can scroll, this takes the else
                // branch, and index 0 yields page 0.
                if (!listState.canScrollForward && listState.canScrollBackward) {
                    totalPages - 1
                } else {
                    listState.firstVisibleItemIndex / pageSize
                }
            }
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            LazyRow(
                state = listState,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Each RemoteAction is used as the item key, so an action may appear only once in
                // QuickActions; a duplicate key fails in LazyRow.
                items(
                    QuickActions,
                    key = { it.first },
                ) { (action, item) ->
                    Column(
                        modifier = Modifier.width(55.dp)
                            .fillMaxHeight()
                            .noEffectClickable(onClick = { onAction(action) })
                            .padding(top = 4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(item.first),
                            contentDescription = "Action",
                            modifier = Modifier.size(50.dp),
                        )
                        Text(
                            modifier = Modifier.padding(top = 2.dp),
                            text = item.second,
                            color = remoteTextPrimary,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
            // With a single page no dots or spacer are drawn; the current ten actions make two
            // pages, so two dots appear.
            if (totalPages > 1) {
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // One dot per page; the dot matching currentPage is drawn 16dp wide and fully
                    // opaque, and the others are 8dp wide and half transparent.
                    repeat(totalPages) { index ->
                        val isSelect = index == currentPage
                        Box(
                            modifier = Modifier.padding(horizontal = 2.dp)
                                .size(
                                    width = if (isSelect) 16.dp else 8.dp,
                                    height = 5.dp,
                                )
                                .background(
                                    color = if (isSelect) {
                                        Color(0xFF9099AA)
                                    } else {
                                        Color(0x809099AA)
                                    },
                                    shape = RoundedCornerShape(8.dp),
                                )
                                .noEffectClickable {
                                    // Tapping dot n scrolls so item n * 5 is first, so dot 1
                                    // targets item 5; if the row ends before that item can lead,
                                    // the scroll stops at the end and the end-of-list rule marks
                                    // the last page.
                                    scope.launch {
                                        listState.animateScrollToItem(index * pageSize)
                                    }
                                },
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun RemoteTopBar(
    state: ControllerUiState,
    onModeChange: (RemoteMode) -> Unit,
    onClickDeviceConnect: () -> Unit,
    onBack: (() -> Unit)? = null,
) {
    // Children are placed by alignment inside a fixed 44dp box, so the centre slot, the connection
    // indicator and the optional back button overlap rather than push each other aside.
    Box(
        modifier = Modifier.fillMaxWidth().height(44.dp).padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The impression of the connection entry is reported once when the bar enters composition.
        LaunchedEffect(Unit) {
            DataReport.event(
                eventId = "36BFEE1B47",
                params = mapOf(
                    "position" to "设备连接-顶栏固定位",
                    "source" to "遥控器",
                ),
            )
        }
        // The centre slot takes 80% of the width and shows either the playing title or the mode
        // switch, never both.
        Box(modifier = Modifier.align(Alignment.Center).fillMaxWidth(0.8f), contentAlignment = Alignment.Center) {
            if (state.showVideoTitle) {
                // The title is cut to one line with an ellipsis so a long video title cannot grow
                // the 44dp bar.
                Text(
                    text = "正在播放：${state.videoTitle}",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = remoteTextPrimary,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            } else {
                ModeSwitch(state.mode, onModeChange)
            }
        }
        // The caller's connect handler runs first, then the click is reported with the same
        // position and source as the impression above.
        ConnectionIndicator(
            state.connectionState,
            modifier = Modifier.align(Alignment.CenterEnd),
            onClick = {
                onClickDeviceConnect()
                DataReport.event(
                    eventId = "3E54023342",
                    params = mapOf(
                        "position" to "设备连接-顶栏固定位",
                        "source" to "遥控器",
                    ),
                )
            },
        )
        // The back button is drawn only when a handler is given; with the default null the start
        // of the bar stays empty.
        onBack?.let { back ->
            Box(
                modifier = Modifier.align(Alignment.CenterStart)
                    .noEffectClickable(onClick = back)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Color.Unspecified leaves the icon untinted instead of applying the usual content
                // colour.
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = Color.Unspecified,
                )
            }
        }
    }
}

@Composable
fun VoiceButton(
    enabled: Boolean,
    onVoicePressStart: () -> Unit,
    onVoicePressEnd: () -> Unit,
) {
    // 权限状态
    val hasAudioPermission = remember { mutableStateOf(value = false) }
    // enabled only picks between these two fills.
    val bg = if (enabled) {
        Color(0xFFE1E9F0)
    } else {
        Color(0xFFF1F6FC)
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier.fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(bg)
            .border(
                width = 1.dp,
                color = Color.White,
                shape = RoundedCornerShape(22.dp),
            )
            .pointerInput(Unit) {
                // awaitEachGesture runs the handler once per gesture, from the first touch down
                // until every pointer lifts. Because pointerInput is keyed on Unit, this block is
                // not restarted on recomposition and keeps the callbacks and permission state it
                // first captured.
                awaitEachGesture {
                    // Asks for the microphone on the first press; a granted press starts voice
                    // and every start is paired with an end.
                    handleVoicePress(onVoicePressStart, onVoicePressEnd, hasAudioPermission)
                }
            },
    ) {
        // The 0xB3 alpha draws black at about 70% opacity, shared by both labels.
        val textColor = Color(0xB3000000)
        Text(
            text = "长按进入",
            color = textColor,
            fontSize = 12.sp,
        )
        // ContentScale.Inside keeps the icon at its own size unless it is larger than the 20 by
        // 24dp box, in which case it is scaled down.
        Image(
            painter = painterResource(Res.drawable.remoteIcVoiceNormal),
            contentDescription = "Voice_Record",
            contentScale = ContentScale.Inside,
            modifier = Modifier.padding(horizontal = 8.dp).size(width = 20.dp, height = 24.dp),
        )
        Text(
            text = "语音助手",
            color = textColor,
            fontSize = 12.sp,
        )
    }
}

/**
 * Each entry pairs an action with its drawable and label; the label is shown under the icon and is
 * also part of the impression event's position.
 */
val IRActions = listOf(
    RemoteAction.Power to (Res.drawable.remoteIcPowerOffNormal to "电源"),
    RemoteAction.Home to (Res.drawable.remoteIcHomeNormal to "主页"),
    RemoteAction.Screenshot to (Res.drawable.remoteIcScreenshotNormal to "屏幕截图"),
    RemoteAction.Menu to (Res.drawable.remoteIcMenuNormal to "菜单"),
)

/**
 * The default bottom row sends Home, Back and Menu.
 */
val BottomActions = listOf(
    RemoteAction.Home to Res.drawable.remoteIcHomeNormal,
    RemoteAction.Back to Res.drawable.remoteIcBackNormal,
    RemoteAction.Menu to Res.drawable.remoteIcMenuNormal,
)


/**
 * The IR bottom row replaces Home and Menu with the two volume keys and keeps Back first.
 */
val IRBottomActions = listOf(
    RemoteAction.Back to Res.drawable.remoteIcBackNormal,
    RemoteAction.VolumeUp to Res.drawable.remoteIrVolumeAdd,
    RemoteAction.VolumeDown to Res.drawable.remoteIrVolumeReduce,
)

/**
 * Ten actions at five per page give two pages of dots. Each action must stay unique because it is
 * the LazyRow key, and adding an eleventh would create a third page.
 */
val QuickActions = listOf(
    RemoteAction.Power to (Res.drawable.remoteIcPowerOffNormal to "电源"),
    RemoteAction.Screenshot to (Res.drawable.remoteIcScreenshotNormal to "屏幕截图"),
    RemoteAction.History to (Res.drawable.remoteIcHistory to "历史记录"),
    RemoteAction.Keyboard to (Res.drawable.remoteIcKeyboardNormal to "键盘输入"),
    RemoteAction.DiskClear to (Res.drawable.remoteIcClear to "深度清理"),
    RemoteAction.SignalSource to (Res.drawable.remoteIcSource to "信源"),
    RemoteAction.Wifi to (Res.drawable.remoteIcNet to "网络"),
    RemoteAction.User to (Res.drawable.remoteIcUser to "用户中心"),
    RemoteAction.Setting to (Res.drawable.remoteIcSetting to "设置"),
    RemoteAction.USB to (Res.drawable.remoteIcUsb to "U盘"),
)
