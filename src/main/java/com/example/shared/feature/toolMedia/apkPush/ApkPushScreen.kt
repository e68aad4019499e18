package com.example.shared.feature.toolMedia.apkPush

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.common.config.color333333
import com.example.shared.common.config.color666666
import com.example.shared.common.config.colorWhite
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.bean.AppStatusUIConfig
import com.example.shared.feature.toolMedia.bean.LocalAppItem
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.feature.toolMedia.document.AndroidTCastEmptyView
import com.example.shared.feature.toolMedia.document.DocumentViewModel
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.platformIsIOS
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.local_apk_icon
import cn.evvitra.ad.inland.resources.tcastApkPush
import cn.evvitra.ad.inland.resources.tv_empty_icon
import org.jetbrains.compose.resources.DrawableResource

@Composable
fun APKPushScreen(
    documentViewModel: DocumentViewModel,
    apkPushViewModel: ApkPushViewModel,
    onClick: (Event) -> Unit
) {
    val permissionState by documentViewModel.documentPermissionState.collectAsState()
    val apkList by apkPushViewModel.apkList.collectAsState()
    val manager = LocalOverlayManager.current

    // LaunchedEffect(Unit) runs once when the screen enters composition, not on each
    // recomposition, so the list is requested once per visit.
    LaunchedEffect(Unit) {
        apkPushViewModel.requestApkList()
    }

    // Collects view-model events for as long as the screen stays composed, and collection is
    // cancelled when it leaves. Only ShowNotConnectDialog is acted on; every other event is
    // dropped.
    LaunchedEffect(Unit) {
        apkPushViewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowNotConnectDialog -> {
                    manager.showDeviceNotConnectDialog()
                }
                else -> {}
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(colorWhite).systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TCastTitleBar(
            title = stringResource(Res.string.tcastApkPush),
            onBack = { onClick(Event.OnBack) }
        )
        // On iOS the permission state is not consulted and the list is always shown. On Android,
        // Granted shows the list, Denied shows the empty view, and any other state shows
        // placeholder text.
        if (!platformIsIOS()) {
            when (permissionState) {
                PermissionState.Granted -> {
                    ApkList(apkList, apkPushViewModel)
                }

                PermissionState.Denied -> {
                    AndroidTCastEmptyView(documentViewModel)
                }

                else -> {
                    Text("未授权 else")
                }
            }
        } else {
            ApkList(apkList, apkPushViewModel)
        }
    }
}

@Composable
fun ColumnScope.ApkList(
    apkList: List<LocalAppItem>,
    apkPushViewModel: ApkPushViewModel
) {
    // An empty list shows the illustration and message instead of the LazyColumn.
    if (apkList.isEmpty()) {
        // 空状态
        Image(
            painter = painterResource(Res.drawable.tv_empty_icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = 100.dp
                )
                .size(width = 180.dp, height = 132.dp),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = "未检测到安装包文件",
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 20.dp),
            color = color333333,
            fontSize = 14.sp
        )
        // Only iOS adds a note on which folder is scanned for .apk files.
        if (platformIsIOS()) {
            Text(
                text = "*仅展示文件目录：我的iPhone-多屏互动内后缀名为.apk格式的文件在此展示",
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(start = 40.dp, top = 20.dp, end = 40.dp),
                color = color666666,
                fontSize = 10.sp
            )
        }
    } else {
        // Apk列表页
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = WindowInsets.navigationBars.asPaddingValues(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keys must be unique and stable across recompositions. Each key prefers the path MD5,
            // then the raw path, then the position as a string, so an item without localAppInfo
            // still gets a key.
            items(
                items = apkList,
                key = { it.localAppInfo?.appPathMd5 ?: it.localAppInfo?.appPath ?: it.position.toString() }
            ) { item ->
                val installClick: () -> Unit = remember(item.localAppInfo?.appPathMd5, apkPushViewModel) {
                    {
                        // The callback routes (md5, status, progress) from the push back into
                        // updateApkItemStatus, which is how a row's button moves through its
                        // states. This lambda is remembered per appPathMd5 and view model, so
                        // recompositions reuse it instead of allocating a new one.
                        apkPushViewModel.pushApkToTV(item) { md5, status, progress ->
                            apkPushViewModel.updateApkItemStatus(md5, status, progress)
                        }
                    }
                }
                LocalApkItem(
                    item = item,
                    onClick = installClick
                )
            }
        }
    }
}

/**
 * This is the full-width, 40dp-high version of the status button, with bold 14sp text. It uses the
 * same getAppStatusConfig mapping as InstallStatusViewCompose.
 */
@Composable
fun InstallBottomViewCompose(status: Int, progress: Int, onClick: () -> Unit = {}) {

    // 1. 获取状态配置
    val config = getAppStatusConfig(status)

    // 2. 渲染 UI
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .height(40.dp)
            .background(
                color = Color(0xFFE0E0E0), // 浅灰色底色
                shape = RoundedCornerShape(4.dp) // 4dp 圆角
            )
            .clickable(
                enabled = config.enabled,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // 3. 进度背景层
        if (config.showProgress) {
            // Progress is read as a percentage, for example 45 gives 0.45 of the width. The fill
            // is translucent white over the grey Box background, so the track is left transparent.
            LinearProgressIndicator(
                progress = { progress / 100f },
                modifier = Modifier.fillMaxSize(),
                color = Color.White.copy(alpha = 0.3f), // 进度条颜色
                trackColor = Color.Transparent, // 轨道颜色（底色已由 Box background 提供）
            )
        }

        // 4. 文字层
        Text(
            text = config.text,
            color = config.textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * This is the compact 86x32dp button shown in each list row. Its states and enabled rules come
 * from getAppStatusConfig.
 */
@Composable
fun InstallStatusViewCompose(status: Int, progress: Int, onClick: () -> Unit = {}) {
    // 1. 获取状态配置
    val config = getAppStatusConfig(status)

    // 2. 渲染 UI
    Box(
        modifier = Modifier
            .width(86.dp)
            .height(32.dp)
            .background(
                color = Color(0xFFE0E0E0), // 浅灰色底色
                shape = RoundedCornerShape(4.dp) // 4dp 圆角
            )
            .clickable(
                enabled = config.enabled,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // 3. 进度背景层
        if (config.showProgress) {
            LinearProgressIndicator(
                progress = { progress / 100f },
                modifier = Modifier.fillMaxSize(),
                color = Color.White.copy(alpha = 0.3f), // 进度条颜色
                trackColor = Color.Transparent, // 轨道颜色（底色已由 Box background 提供）
            )
        }

        // 4. 文字层
        Text(
            text = config.text,
            color = config.textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun LocalApkItem(
    item: LocalAppItem,
    onClick: () -> Unit = {}
) {
    val apkInfo = item.localAppInfo
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- 1. 这行包括：图标+文字+点击（打开，安装，进度）
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One painter serves as the placeholder, the error image and the fallback for a null
            // icon model, so a row always shows an icon.
            val apkIcon = painterResource(Res.drawable.local_apk_icon)
            AsyncImage(
                model = apkInfo?.appIcon,
                contentDescription = null,
                modifier = Modifier.size(60.dp),
                placeholder = apkIcon,
                // 添加 error 用于加载失败后的回退
                error = apkIcon,
                // 添加 fallback 用于加载 model 为空（例如 apkInfo?.appIcon 为空）时的回退
                fallback = apkIcon,
                contentScale = ContentScale.Fit
            )

            // The weight lets the name column take the space left over, which keeps the status
            // button pinned to the right edge.
            Column(
                modifier = Modifier
                    .weight(1f) // 关键：让中间列占据剩余空间，推动右侧元素
                    .padding(start = 12.dp, end = 10.dp)
                    .height(60.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // appName
                Text(
                    text = apkInfo?.appName ?: "",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(Modifier.height(6.dp))
                // apkSize
                Text(
                    text = apkInfo?.appSize ?: "",
                    color = Color(0x73000000),
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Taps reach onClick only when the current status leaves the button enabled.
            InstallStatusViewCompose(item.status, item.progress) { onClick() }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 60dp start padding matches the icon width, so the divider begins under the text
            // rather than under the icon.
            HorizontalDivider(
                modifier = Modifier.padding(start = 60.dp),   // 左 60dp
                thickness = 0.5.dp,                           // 高度
                color = Color(0x1F000000)
            )
        }
    }
}

@Composable
fun getAppStatusConfig(status: Int): AppStatusUIConfig {
    // Status codes map to button states: 11 shows open, 14 pushing, 15 installing, 16 install
    // failed, and any other value, including unknown ones, shows push to TV. Every branch sets
    // statusCode to 1.
    return when (status) {
        11 -> AppStatusUIConfig(
            text = "打开",
            showProgress = false,
            textColor = Color(0xFFF03D37),
            statusCode = 1
        )
        // Pushing and installing set enabled = false, so the button ignores taps while the
        // transfer runs. Only these two show the progress layer.
        14 -> AppStatusUIConfig(
            text = "正在推送",
            showProgress = true,
            textColor = Color(0xFF333333),
            statusCode = 1,
            enabled = false
        )
        15 -> AppStatusUIConfig(
            text = "正在安装",
            showProgress = true,
            textColor = Color(0xFF333333),
            statusCode = 1,
            enabled = false
        )
        16 -> AppStatusUIConfig(
            text = "安装失败",
            showProgress = false,
            textColor = Color(0xFFF03D37),
            statusCode = 1,
            enabled = true
        )
        else -> AppStatusUIConfig(
            text = "推送到电视",
            showProgress = false,
            textColor = Color(0xFF333333),
            statusCode = 1
        )
    }
}
