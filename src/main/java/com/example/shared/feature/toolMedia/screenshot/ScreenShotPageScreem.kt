package com.example.shared.feature.toolMedia.screenshot

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.mine.pages.ShareBottomSheet
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.screenshot.model.ScreenshotViewModel
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.ShareContent
import com.example.shared.platform.shareImageToChannel
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.snapShotRetry
import cn.evvitra.ad.inland.resources.snapShotRetrySelectUnselect
import cn.evvitra.ad.inland.resources.snapShotSave
import cn.evvitra.ad.inland.resources.snapShotSaveUnable
import cn.evvitra.ad.inland.resources.snapShotShare
import cn.evvitra.ad.inland.resources.snapShotShareUnable
import cn.evvitra.ad.inland.resources.tcastDefaultImageHorizontal
import cn.evvitra.ad.inland.resources.screenShotTitle

private const val TAG = "ScreenShotPageScreen"

@Composable
fun ScreenShotPageScreen(
    viewModel: ScreenshotViewModel,
    onClick: (Event) -> Unit
) {
     // 获取全局(App级) 的 OverlayManager
        val globalOverlayManager = LocalOverlayManager.current
     val fontResources = ResourceReader.FontResources.instance
    val screenshotImageUrl = viewModel.screenshotImageUrl.collectAsState()
    // 监听是否正在加载截屏
    val isScreenshotLoading = viewModel.isScreenshotLoading.collectAsState()
    val showShareSheet = viewModel.showShareSheet.collectAsState()
    // Keyed on the State object, so the derived value re-reads the flow's current value and only
    // triggers recomposition when the URL changes between null and non-null.
    val hasImage by remember(screenshotImageUrl) {
        derivedStateOf { screenshotImageUrl.value != null }
    }
    val connectedDevice = viewModel.connectedDevice.collectAsState()
    // True only when the connected device exists and its ip is neither null nor empty; this
    // decides whether the screenshot button captures or shows the no-connect dialog.
    val isNotEmptyLinkConnect by remember(connectedDevice) {
        derivedStateOf { !connectedDevice.value?.ip.isNullOrEmpty() }
    }
    // 收集 UI 事件
    LaunchedEffect(Unit) {
        // The collector runs for as long as this screen is composed; only ShowToast is handled,
        // other events are dropped.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowToast -> KMPToastUtils.showToast(event.message)
                else -> {}
            }
        }
    }

    // 页面退出时清空截屏
    DisposableEffect(Unit) {
        // Clearing on dispose means the next visit starts with no image, the hint text and
        // disabled share and save buttons.
        onDispose { viewModel.clearScreenshot() }
    }
    Box(
        modifier = Modifier.fillMaxSize().background(Color.White)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TCastTitleBar(
                title = stringResource(Res.string.screenShotTitle),
                onBackClick = { onClick(Event.OnBack) }
            )
            // Fixed 16:9 area, so the layout below does not shift between the spinner, the default
            // image and the screenshot.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .aspectRatio(16f / 9f), contentAlignment = Alignment.TopStart
            ) {
                // While loading, neither the image nor the hint is composed, only the spinner.
                if (isScreenshotLoading.value) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                } else {
                    val context = LocalContext.current
                    // Memory and disk caching are both off, so each load goes to the source and no
                    // screenshot is kept in Coil's caches.
                    val imageRequest = ImageRequest.Builder(context)
                        .data(screenshotImageUrl.value)  // 每次图片变化时自动重建请求
                        .memoryCachePolicy(CachePolicy.DISABLED)  // 不用缓存的机制
                        .diskCachePolicy(CachePolicy.DISABLED)
                        .build()
                    // Placeholder and error use the same default picture, so a failed load looks
                    // the same as the empty state.
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = "截屏分享",
                        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                        placeholder = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                        error = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                        contentScale = ContentScale.Fit
                    )
                    // imageUrl 为 null 时，在底部显示提示文案
                    if (!hasImage) {
                        Text(
                            text = "截图后在此处预览图片",
                            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp),
                            color = Color.Gray
                        )
                    }
                }
            }
            //底部操作栏
            Row(
                modifier = Modifier.fillMaxWidth().height(80.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Share and save are both enabled only when a screenshot URL exists.
                ActionButton(
                    t = "分享此图片",
                    drawableRes = Res.drawable.snapShotShare,
                    disableDrawableRes = Res.drawable.snapShotShareUnable,
                    isActive = hasImage,
                    modifier = Modifier.weight(1f),
                    onClick = {
                        KmpLogUtils.i(TAG, "分享按钮点击")
                        viewModel.requestShareScreenshot()
                    }
                )
                ActionButton(
                    t = "保存此图片",
                    drawableRes = Res.drawable.snapShotSave,
                    disableDrawableRes = Res.drawable.snapShotSaveUnable,
                    isActive = hasImage,
                    modifier = Modifier.weight(1f),
                    onClick = { viewModel.saveScreenshotToGallery() }
                )
            }
            // Fills the height left under the action row and centres the capture button in it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .noEffectClickable {
                            // Without a device ip the global dialog is shown instead, and
                            // takeScreenshot is never called.
                            if (!isNotEmptyLinkConnect) {
                                globalOverlayManager.showNoConnectDialog()
                            } else {
                                // 连接后执行正常业务逻辑
                                viewModel.takeScreenshot()
                            }
                        }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon follows hasImage, not the connection state.
                        Image(
                            painter = painterResource(if (hasImage) Res.drawable.snapShotRetry else Res.drawable.snapShotRetrySelectUnselect),
                            contentDescription = "示例图片",
                            modifier = Modifier
                                .size(72.dp),
                            contentScale = ContentScale.Inside
                        )
                        Text(
                            "截屏",
                            modifier = Modifier
                                .padding(bottom = 8.dp),
                            color = Color.Gray,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
        // The sheet is composed only while this flag is true, so isVisible is always passed as
        // true and hiding it depends on dismissShareSheet.
        if (showShareSheet.value) {
            val imageUrl = screenshotImageUrl.value
            // Rebuilt only when the URL changes. A null URL becomes an empty url field, while
            // imageUrl stays null.
            val content =
                remember(imageUrl) {
                    ShareContent(
                        title = "TCast 截屏分享",
                        description = "我用 TCast 截屏了电视画面",
                        url = imageUrl ?: "",
                        imageUrl = imageUrl,
                    )
                }


            // Every share tap closes the sheet, whether or not anything was shared.
            ShareBottomSheet(
                isVisible = true,
                shareContent = content,
                onDismiss = { viewModel.dismissShareSheet() },
                onShare = { channel ->
                    if (!imageUrl.isNullOrBlank()) {
                        KmpLogUtils.i(TAG, "shareImageToChannel channel=$channel url=$imageUrl")
                        shareImageToChannel(channel, imageUrl)
                    } else {
                        KmpLogUtils.w(TAG, "share click but url is empty")
                        KMPToastUtils.showToast("暂无可分享的截屏")
                    }
                    viewModel.dismissShareSheet()
                },
            )
        }
    }
}

//底部功能区域
@Composable
private fun ActionButton(
    t: String,
    drawableRes: DrawableResource,
    disableDrawableRes: DrawableResource,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The inactive look pairs grey text with the disabled drawable, and the click handler below is
    // switched off, so taps do nothing.
    val textColor = if (isActive) Color.Black else Color.LightGray
    val drawRes = if (isActive) drawableRes else disableDrawableRes
    // A remembered interaction source with a null indication removes the ripple but keeps click
    // handling.
    Box(
        modifier = modifier.fillMaxHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null, // 去除点击涟漪
                // 不可用时不响应点击
                enabled = isActive,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(drawRes),
                contentDescription = t,
                modifier = Modifier
                    .size(30.dp),
                contentScale = ContentScale.Inside
            )
            Text(
                t, modifier = Modifier
                    .padding(bottom = 8.dp), color = textColor, fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
