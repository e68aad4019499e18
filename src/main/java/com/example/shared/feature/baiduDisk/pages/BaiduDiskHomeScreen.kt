/*
 * Builds the Baidu Netdisk home screen: a top bar with back and log-out actions, a user header,
 * and a two-by-two grid of casting entry points. On first composition it asks the view model to
 * load the user's info for the given token and reports a page-view event. The header reads the
 * view model's user-info state, so it redraws when that load finishes. Every grid tile sends a
 * BaiduDiskEvent carrying the same token through the caller's onClick, and log-out clears WebView
 * cookies before navigating back.
 */
package com.example.shared.feature.baiduDisk.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.DrawableResource
import coil3.compose.AsyncImage
import com.example.shared.feature.baiduDisk.model.BaiduViewModel
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskEvent
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.SettingsUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.WebViewManager
import org.jetbrains.compose.resources.painterResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedNotVip
import cn.evvitra.ad.inland.resources.cachedSvip
import cn.evvitra.ad.inland.resources.cachedUserDefaultIcon
import cn.evvitra.ad.inland.resources.cachedVip

@Composable
fun BaiduDiskHomeScreen(
    viewModel: BaiduViewModel, token: String, onClick: (Event) -> Unit
) {
    // Is null until getBaiduInfo publishes a result, so each use below falls back to a default or
    // hides its element.
    val userInfo by viewModel.baiduUserInfo.collectAsState()
    var showLogoutDialog by remember { mutableStateOf(false) }

    // The Unit key runs this once per entry into composition, so a new token passed during
    // recomposition does not trigger another load or report.
    LaunchedEffect(Unit) {
        viewModel.getBaiduInfo(token)
        DataReport.event(
            "3JJGIOTW98", mapOf(
                "title" to "百度网盘首页"
            )
        )
    }
    Column(modifier = Modifier.fillMaxSize().background(Color.White).statusBarsPadding()) {
        //top
        Row(
            modifier = Modifier.fillMaxWidth().height(49.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Puts the padding after the click modifier, so the whole 16dp margin on each side of
            // the arrow stays clickable.
            Box(
                modifier = Modifier.fillMaxHeight().noEffectClickable {
                    onClick(Event.OnBack)
                }.padding(start = 16.dp, end = 16.dp), contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = Color.Unspecified
                )
            }
            // Only opens the confirmation dialog; nothing is cleared until the dialog's confirm
            // button is pressed.
            Text(
                modifier = Modifier.padding(end = 16.dp).clickable {
                    showLogoutDialog = true
                }, text = "退出登录", fontSize = 14.sp, color = Color(0xFF666666)
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        Row(
            modifier = Modifier.fillMaxWidth().height(76.dp).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val wSizePx = 60.dp
            // Shows the bundled default drawable while user info is null or has no avatar URL,
            // then switches to the remote URL once the info loads.
            AsyncImage(
                model = userInfo?.avatar_url
                    ?: Res.drawable.cachedUserDefaultIcon,
                contentDescription = "User Avatar",
                modifier = Modifier.size(wSizePx).clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // With fill set to false, the name is capped at the remaining width but only takes its
            // own size. This keeps the VIP badge right after a short name, and a long name is
            // ellipsized on one line instead of pushing the badge off.
            Text(
                modifier = Modifier.weight(1f, fill = false),
                text = userInfo?.baidu_name ?: "",
                style = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The badge stays hidden until user info exists, so a non-VIP icon is not shown before
            // the real tier is known.
            if (userInfo != null) {
                Image(modifier = Modifier.clickable {
                    // A null or non-positive vip_type counts as no VIP, and only that case is
                    // reported on tap. A tap on a badge for types 1 or 2 does nothing.
                    if ((userInfo?.vip_type ?: 0) <= 0) {
                        DataReport.event(
                            "3JK3K6FJZ2", mapOf(
                                "operation" to "点击",
                                "position" to "百度网盘|无VIP"
                            )
                        )
                    }
                }, painter = painterResource(getVipIcon(userInfo?.vip_type ?: 0)), contentDescription = "VIP")
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                FeatureItem(
                    modifier = Modifier.weight(1F),
                    name = "文档投屏",
                    icon = "http://assets.example/res/1fd82cc3-21ef-4088-86a0-8ba48ec1a26f.png"
                ) {
                    onClick(BaiduDiskEvent.OnBaiduDiskDoc(token))
                }
                FeatureItem(
                    modifier = Modifier.weight(1F),
                    name = "音乐投屏",
                    icon = "http://assets.example/res/59a023e4-c5b4-48dc-baf2-44a4a08ef6d5.png"
                ) {
                    onClick(BaiduDiskEvent.OnBaiduDiskAudio(token))
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                FeatureItem(
                    modifier = Modifier.weight(1F),
                    name = "图片投屏",
                    icon = "http://assets.example/res/d75f0826-8e68-4a6b-9ff1-4861e8d4b191.png"
                ) {
                    onClick(BaiduDiskEvent.OnBaiduDiskPhoto(token))
                }
                FeatureItem(
                    modifier = Modifier.weight(1F),
                    name = "视频投屏",
                    icon = "http://assets.example/res/8111be08-0770-44cc-83b1-c8053edde2b9.png"
                ) {
                    // Only the video entry also carries the VIP tier. It passes 0 if user info has
                    // not loaded yet.
                    onClick(BaiduDiskEvent.OnBaiduDiskVideo(token, userInfo?.vip_type ?: 0))
                }
            }
        }
    }
    // Shown outside the main Column, so the dialog's visibility depends only on this flag.
    if (showLogoutDialog) {
        AlertDialog(
            title = {
            },
            onDismissRequest = {
                showLogoutDialog = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        showLogoutDialog = false
                        WebViewManager.clearCookies { success ->
                            if (success) {
                                // Runs only if the cookie clear reports success, and it may run
                                // after the screen has already left, because the navigation back
                                // below starts right after clearCookies is called rather than in
                                // its callback.
                                SettingsUtils.saveBoolean("is_first_auth_baidu", false)
                            }
                        }
                        onClick(Event.OnBack)
                    }
                ) {
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showLogoutDialog = false
                    }
                ) {
                }
            }
        )
    }
}

/**
 * Renders one grid tile. The caller's weight goes first in the modifier chain, so two tiles in a
 * Row split the width evenly.
 */
@Composable
fun FeatureItem(
    name: String, icon: String, modifier: Modifier = Modifier, onClick: () -> Unit
) {
    // The click area starts inside the 8dp padding, so gaps between tiles don't respond. The card
    // itself is 130dp tall, and the whole tile takes 146dp including the padding above and below.
    Card(
        modifier = modifier.padding(8.dp).height(130.dp).clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF5F5F5)
        )
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Loads the remote icon at 40dp. It shows nothing until the image arrives, or if it
            // fails, because no placeholder is given.
            AsyncImage(
                modifier = Modifier.size(40.dp),
                model = icon,
                contentDescription = "User Avatar"
            )
            Spacer(modifier = Modifier.height(9.dp))
            Text(
                text = name, color = Color(0xD9000000), fontSize = 16.sp
            )
        }
    }
}

/**
 * Maps a VIP tier number to its badge drawable. For example, 1 gives cachedVip, 2 gives
 * cachedSvip, and 3, 0, negatives or any other value give cachedNotVip.
 */
fun getVipIcon(type: Int): DrawableResource {
    return when (type) {
        1 -> Res.drawable.cachedVip
        2 -> Res.drawable.cachedSvip
        3 -> Res.drawable.cachedNotVip
        else -> Res.drawable.cachedNotVip
    }
}
