/*
 * Renders the remote-control page for the device currently selected in RemoteBindViewModel. It
 * shows a TV-frame preview with a live snapshot, the device name and online state, a power button,
 * and two action tiles. All data comes from the view model's uiState flow. Snapshot refresh and
 * power-off go to the view model with a callback that toasts the error message on failure, and
 * navigation is handed to the caller through onClick with Event values. Every action gates on a
 * single isOnline flag taken from the device's status string.
 */
package com.example.shared.feature.remoteBind

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import cn.evvitra.ad.inland.resources.*
import org.jetbrains.compose.resources.DrawableResource
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.mine.navigraph.MineEvent
import com.example.shared.feature.remoteBind.model.RemoteBindViewModel
import com.example.shared.feature.remoteBind.navigraph.RemoteBindEvent
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.event.Event
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Builds a 90dp white tile with a 28dp icon above centered text, and the whole tile is clickable.
 * It sets no width of its own, so both callers pass weight(1f) to split the row evenly.
 */
@Composable
private fun ModeButton(
    text: String,
    painter: DrawableResource,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier is applied before height, background and click, so any padding it
    // carries falls outside the white background and the click area.
    Box(
        modifier = modifier
            .height(90.dp)
            .background(Color.White, shape = RoundedCornerShape(4.dp))
            .noEffectClickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(painter),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = text,
                color = Color(0xFF333333),
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun RemoteMyDeviceScreen(remoteBindViewModel: RemoteBindViewModel, onClick: (Event) -> Unit) {
    // collectAsState recomposes the screen on every uiState emission, including each snapshotTick
    // or isRefreshingSnapshot change.
    val uiState by remoteBindViewModel.uiState.collectAsState()
    // With no selected device the composable returns before emitting anything, so the page is
    // empty and not even the title bar is drawn.
    val selectedDevice = uiState.selectedDevice ?: return
    // The status string must parse to exactly 1 to count as online. For example "1" is online,
    // while null, "0", "abc" or " 1" (toIntOrNull fails on the space) are offline.
    val isOnline = selectedDevice.status?.toIntOrNull() == 1
    
    // 如果设备在线，自动刷新截图一次
    LaunchedEffect(selectedDevice.deviceId) {
        // The effect is keyed on deviceId, so it runs once per selected device and not on every
        // recomposition. isOnline is read when the effect starts, so a device that later turns
        // online under the same id gets no automatic refresh.
        if (isOnline) {
            remoteBindViewModel.refreshSnapshot { ok, msg ->
                if (!ok) KMPToastUtils.showToast(msg)
            }
        }
    }
    
    // The outer white box takes the system-bar insets, and the grey inner column scrolls inside
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF6F8FA))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 顶部标题栏
            TCastTitleBar(
                stringResource(Res.string.remote_my_device_title),
                onBackClick = { onClick(Event.OnBack) }
            )

            // The preview keeps a 300:180 ratio after 40dp side padding. For example, a 360dp-wide
            // screen leaves 280dp of width, which gives a 168dp-tall preview.
            Box(
                modifier = Modifier
                    .padding(horizontal = 40.dp)
                    .fillMaxWidth()
                    .aspectRatio(300f / 180f)
                    .clip(RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The TV frame image fills and crops to the preview box, and the snapshot or
                // default picture is drawn over it.
                Image(
                    painter = painterResource(Res.drawable.remote_cast_tv_bg),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                val url = uiState.snapshotUrl
                KmpLogUtils.d("RemoteMyDeviceScreen", "snapshotUrl: $url, tick=${uiState.snapshotTick}")
                // The real snapshot appears only when the device is online and a URL exists. In
                // every other case the static default picture fills the same area.
                if (isOnline && url != null) {
                    // A tick query parameter is appended to the URL, with "&" if the URL already
                    // has a "?" and "?" otherwise. For example, "a.jpg" with tick 3 becomes
                    // "a.jpg?tick=3", and "a.jpg?x=1" becomes "a.jpg?x=1&tick=3". Together with
                    // the disabled memory and disk caches, each new tick makes a fresh request
                    // instead of reusing the old image.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(url + (if(url.contains("?")) "&" else "?") + "tick=${uiState.snapshotTick}")
                            .memoryCachePolicy(CachePolicy.DISABLED)
                            .diskCachePolicy(CachePolicy.DISABLED)
                            .build(),
                        contentDescription = "电视截图",
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 18.dp, top = 11.dp, end = 13.dp, bottom = 20.dp),
                        contentScale = ContentScale.Fit,
                    )
                    // 截图刷新中蒙层
                    if (uiState.isRefreshingSnapshot) {
                        // matchParentSize dims the whole preview box, including the frame, while a
                        // refresh is running. It is drawn only when a snapshot image is shown.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(Color.Black.copy(alpha = 0.35f)),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(32.dp),
                                color = Color.White,
                                strokeWidth = 3.dp,
                            )
                        }
                    }
                } else {
                    // The default picture uses the same uneven insets as the snapshot, so both sit
                    // in the same screen area of the frame.
                    Image(
                        painter = painterResource(Res.drawable.remote_cast_tv_default),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 18.dp, top = 11.dp, end = 13.dp, bottom = 20.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
                // 居中的刷新按钮
                if (isOnline) {
                    // While a refresh runs, the tappable refresh icon is replaced by a spinner,
                    // which also blocks another tap until the view model clears
                    // isRefreshingSnapshot.
                    if (uiState.isRefreshingSnapshot) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(26.dp)
                                .align(Alignment.Center),
                            color = Color.White,
                            strokeWidth = 3.dp,
                        )
                    } else {
                        Image(
                            painter = painterResource(Res.drawable.remote_cast_device_screen_refresh),
                            contentDescription = "刷新",
                            modifier = Modifier
                                .size(50.dp)
                                .align(Alignment.Center)
                                .noEffectClickable {
                                    // A manual refresh uses the same failure toast as the
                                    // automatic one on entry.
                                    remoteBindViewModel.refreshSnapshot { ok, errorMsg ->
                                        if (!ok) KMPToastUtils.showToast(errorMsg)
                                    }
                                    // The report is sent as soon as the refresh is started,
                                    // whatever its result. All three reported buttons share this
                                    // event id and differ only in buttonName.
                                    DataReport.event("3J8Y2H8X85", mapOf("buttonName" to "远程控制|我的设备|刷新"))
                                },
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(48.dp))

            // 设备名称区域
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(90.dp)
                    .background(Color.White, shape = RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // 设备名称
                Text(
                    text = (selectedDevice.name ?: "") + (if (isOnline) "（在线）" else "（离线）"),
                    modifier = Modifier.padding(start = 19.dp, top = 35.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )

                // This text is used only as the icon's content description. It names the action
                // ("关机") when online and the state ("离线") when offline.
                val onOff = if (isOnline) "关机" else "离线"
                // The icon reflects the status, and tapping it triggers an action only in the
                // online case.
                Image(
                    painter = painterResource(
                        when (isOnline) {
                            true -> Res.drawable.remote_cast_online
                            false -> Res.drawable.remote_cast_offline
                        }
                    ),
                    contentDescription = onOff,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .offset(x = (-19).dp)
                        .noEffectClickable {
                            // Only an online device gets a power-off request. Tapping while
                            // offline shows a toast instead, because there is no power-on path.
                            if (isOnline) {
                                remoteBindViewModel.poweroff { ok, errorMsg ->
                                    if (!ok) KMPToastUtils.showToast(errorMsg)
                                }
                                // The power-off report fires right after the request is sent,
                                // before its callback reports success or failure.
                                DataReport.event("3J8Y2H8X85", mapOf("buttonName" to "远程控制|我的设备|关机"))
                            } else {
                                KMPToastUtils.showToast("暂不支持开机功能")
                            }
                        },
                )
            }

            Spacer(modifier = Modifier.height(14.dp))
            // 选节目和意见反馈按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Choosing a program navigates only for an online device. Offline taps show a
                // toast asking the user to check that the TV is powered on and networked.
                ModeButton(
                    text = stringResource(Res.string.remote_my_device_choose_program),
                    painter = Res.drawable.remote_cast_video_cast,
                    modifier = Modifier.weight(1f),
                    onClick = {
                        if (isOnline) {
                            // A null deviceId is passed on as an empty string rather than blocking
                            // the navigation.
                            onClick(RemoteBindEvent.RemoteHotRecommend(selectedDevice.deviceId ?: ""))
                            DataReport.event("3J8Y2H8X85", mapOf("buttonName" to "远程控制|我的设备|选节目"))
                        } else {
                            KMPToastUtils.showToast("无法连接电视, 请确认电视开机并处于联网状态")
                        }
                    }
                )
                // Feedback does not depend on device status and always emits the mine feature's
                // help-feedback event.
                ModeButton(
                    text = "意见反馈",
                    painter = Res.drawable.remote_cast_feedback,
                    modifier = Modifier.weight(1f),
                    onClick = {
                        onClick(MineEvent.OnHelpFeedback)
                    }
                )
            }
        }
    }
}
