/*
 * Shows a modal bottom sheet for picking a share channel, composed only while visible is true. On
 * each showing, an effect asks the platform whether each ShareChannel is installed and stores the
 * answers in a state map. A fixed candidate list, shorter on iOS, is then filtered against that
 * map, so only channels reported installed become tappable icons. Tapping one reports the channel
 * through onShareClick and then calls onDismiss.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.example.shared.feature.mine.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.ic_share_qq
import cn.evvitra.ad.inland.resources.ic_share_sina
import cn.evvitra.ad.inland.resources.ic_share_weixin
import cn.evvitra.ad.inland.resources.ic_share_weixin_circle

import com.example.shared.platform.ShareChannel
import com.example.shared.platform.ShareContent
import com.example.shared.platform.isShareChannelInstalled
import com.example.shared.platform.platformIsIOS

import org.jetbrains.compose.resources.painterResource

/**
 * 分享渠道选择底部弹窗。
 * 渠道可用性由 [isShareChannelInstalled] 判定：iOS 仅显示微信与朋友圈，不显示 QQ / 微博。
 */
@Composable
fun ShareBottomSheet(
    visible: Boolean,
    content: ShareContent,
    onDismiss: () -> Unit,
    onShareClick: (ShareChannel) -> Unit,
) {
    // Returning before any remember call means that hiding the sheet drops it from composition, so
    // the installed map below starts empty again on every showing.
    if (!visible) return
    // The sheet opens straight to full height, with no half-expanded resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // 逐平台渠道是否已安装；仅当 visible 变为 true 时重新拉取。
    val installedState = remember { mutableStateMapOf<ShareChannel, Boolean>() }
    // Because of the early return, this effect only runs while visible is true, once each time the
    // sheet enters composition. Until it writes the map, the filter below finds no true entries
    // and the row of options is empty.
    LaunchedEffect(visible) {
        if (visible) {
            // Every channel is checked, including QQ and Weibo on iOS, where they are never
            // offered. Each write to the snapshot map recomposes the sheet.
            ShareChannel.entries.forEach { installedState[it] = isShareChannelInstalled(it) }
        }
    }

    // The order of the candidates here is their left-to-right order in the row.
    val consolidated = buildList {
        add(
            ShareOption(
                channel = ShareChannel.Wechat,
                label = "微信",
                icon = Res.drawable.ic_share_weixin
            )
        )
        add(
            ShareOption(
                channel = ShareChannel.Moments,
                label = "朋友圈",
                icon = Res.drawable.ic_share_weixin_circle
            )
        )
        // For example, all four candidates remain on Android, but only two remain on iOS.
        if (!platformIsIOS()) {
            add(ShareOption(channel = ShareChannel.QQ, label = "QQ", icon = Res.drawable.ic_share_qq))
            add(ShareOption(channel = ShareChannel.Weibo, label = "微博", icon = Res.drawable.ic_share_sina))
        }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "请选择分享平台",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // Each option is present only when the current platform reports it is installed.
            val options = consolidated.filter { installedState[it.channel] == true }
            // SpaceEvenly splits the spare width equally around however many options survive the
            // filter.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                options.forEach { option ->
                    Column(
                        modifier = Modifier.clickable {
                            // The channel is delivered before onDismiss runs. Dismissal goes
                            // through onDismiss rather than hiding sheetState first.
                            onShareClick(option.channel)
                            onDismiss()
                        },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .size(56.dp)
                                .background(Color(0xFFE6E6E6), CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // The label also serves as the icon's accessibility description.
                            Image(
                                painter = painterResource(option.icon),
                                contentDescription = option.label,
                                modifier = Modifier.size(28.dp)
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = option.label,
                            color = Color(0xFF333333),
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }
}
