/*
 * Shows a full-screen, scrollable list of tool groups taken from the view model's toolConfigMap,
 * and routes taps on their entries to navigation events. Groups with style 1 are drawn as a single
 * banner, and groups with style 4 are drawn as a four-column icon grid. Each tap goes through
 * ToolsFunctionNavigation.fromStyle, which returns one of three results: a navigation event, a
 * request to show the account-setup dialog, or nothing. The showDialog state belongs to
 * ToolPageMoreScreen. Confirming the dialog stores the "is_first_auth_baidu" flag as true and then
 * emits BaiduDiskEvent.OnBaiduLogin.
 */
package com.example.shared.feature.tool

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource


import coil3.compose.AsyncImage

import com.example.shared.common.config.colorWhite
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskEvent
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.tool.domain.ToolsFunctionData
import com.example.shared.feature.tool.domain.ToolsGroupData
import com.example.shared.feature.tool.model.ToolPageViewModel
import com.example.shared.feature.tool.model.ToolsFunctionNavigation
import com.example.shared.feature.tool.model.ToolsNavigationResult
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.SettingsUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.platformIsIOS
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tool_icon_placeholder
import cn.evvitra.ad.inland.resources.tool_item_arrow
import cn.evvitra.ad.inland.resources.tool_item_background
import cn.evvitra.ad.inland.resources.tool_more_title

@Composable
fun ToolPageMoreScreen(viewModel: ToolPageViewModel, onClick: (Event) -> Unit) {
    val overlayManager = LocalOverlayManager.current
    // The screen recomposes whenever the view model publishes a new group map, so the list always
    // reflects the latest configuration.
    val map by viewModel.toolConfigMap.collectAsState()
    // Only a ShowBaiduAuthDialog result sets this to true. It is held with remember, so it
    // survives recomposition but not recreation of the composition.
    var showDialog by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.fillMaxSize().background(colorWhite),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TCastTitleBar(
                stringResource(Res.string.tool_more_title),
                { onClick(Event.OnBack) })
            // The settings flag is read fresh on every tap, and its negation is passed on. Until
            // the dialog has been confirmed, the flag defaults to false, so true is passed. After
            // the dialog is confirmed, false is passed.
            ToolPageItem(
                map,
                Modifier.background(Color(0xFFF7F7FB)),
                onItemClick = { bean ->
                    val isFirstLogin = SettingsUtils.getBoolean("is_first_auth_baidu", false)
                    when (val result = ToolsFunctionNavigation.fromStyle(
                        bean.style,
                        !isFirstLogin,
                        source = "首页常用功能"
                    )) {
                        is ToolsNavigationResult.Navigate -> {
                            when {
                                // OnAPKPush is the only event gated on a TV connection. Without a
                                // connection, the tap shows the no-connect overlay and emits no
                                // event; all other events are passed through unchanged.
                                result.event is ToolEvent.OnAPKPush -> {
                                    if (!viewModel.isConnectedTV) {
                                        overlayManager.showNoConnectDialog()
                                    } else {
                                        onClick(result.event)
                                    }
                                }

                                else -> onClick(result.event)
                            }
                        }

                        is ToolsNavigationResult.ShowBaiduAuthDialog -> showDialog = true

                        is ToolsNavigationResult.NoOp -> {}
                    }
                })
        }
    }
    // The dialog is declared after the Box, so it is composed on top of the screen. The confirm
    // button saves the flag before emitting the login event. The dismiss button and an outside
    // dismiss only close the dialog and leave the flag unset.
    if (showDialog) {
        AlertDialog(onDismissRequest = { showDialog = false }, confirmButton = {
            TextButton(onClick = {
                SettingsUtils.saveBoolean("is_first_auth_baidu", true)
                showDialog = false
                onClick(BaiduDiskEvent.OnBaiduLogin)
            }) { Text(text = "去设置") }
        }, dismissButton = { TextButton(onClick = { showDialog = false }) { Text("取消") } },
            title = { Text("提示") },
            text = { Text("此功能需要先配置你的百度网盘账号\n配置成功后即可正常使用、安装或播放") })
    }
}

@Composable
private fun ToolPageItem(
    map: Map<String, ToolsGroupData>,
    modifier: Modifier = Modifier,
    onItemClick: (ToolsFunctionData) -> Unit
) {
    val state = rememberLazyListState()
    // Groups appear in whatever iteration order the map provides, and each map key is dropped. The
    // list is rebuilt on every recomposition of this item.
    val list = map.values.toList()
    // Logs at error level each time this composable recomposes, not only when the list changes.
    KmpLogUtils.e("Tool", "list size = ${list.size}")
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 12.dp)
            .padding(horizontal = 10.dp),
        state = state,
        contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A group whose style is neither 1 nor 4 emits no UI, so it takes no space in the list.
        items(list) { data ->
            when (data.style) {
                1 -> ItemStyle1(data, onItemClick)
                4 -> {
                    ItemStyle4(data, onItemClick)
                }
            }
        }
    }
}

@Composable
private fun ItemStyle1(data: ToolsGroupData, onClick: (ToolsFunctionData) -> Unit) {
    // Only the first function of the group is used, and it shadows the group parameter. When the
    // list is null or empty, the banner still shows its fallback texts, but tapping it does
    // nothing.
    val data = (data.function ?: emptyList()).firstOrNull()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(122.dp)
            .noEffectClickable {
                data?.let { d -> onClick(d) }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The background is drawn first and sized to the whole 122dp box, so the texts in the
        // following Column sit on top of it.
        Image(
            contentDescription = "background",
            modifier = Modifier.matchParentSize(),
            painter = painterResource(Res.drawable.tool_item_background)
        )
        // The column matches the box size and centres its content vertically, so the title and
        // subtitle sit in the middle of the banner whatever its height.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp).matchParentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = data?.functionName ?: "电视应用管理",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                // Leaves a small gap between the title and the arrow icon that follows it on the
                // same line.
                Spacer(Modifier.width(2.dp))
                Image(
                    contentDescription = "arrow",
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(Res.drawable.tool_item_arrow)
                )
            }
            // The subtitle is white at 80% opacity, which makes it dimmer than the title. Like the
            // title, it is limited to one line.
            Text(
                text = data?.sTitle ?: "海量应用资源, 轻松安装到电视",
                modifier = Modifier.padding(top = 4.dp),
                color = Color.White.copy(alpha = .8f),
                fontSize = 12.sp,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun ItemStyle4(data: ToolsGroupData, onClick: (ToolsFunctionData) -> Unit) {
    // A null function list becomes empty, so the grid then renders no rows.
    var list = data.function ?: emptyList()
    // Entries with style 206 are hidden on iOS.
    if (platformIsIOS()) {
        // Filtering happens before chunking, so hidden entries leave no empty cells in the grid.
        list = list.filter { it.style != 206 }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Entries are grouped four per row. For example, 10 entries give rows of 4, 4 and 2, and
        // the last row receives two weighted spacers after its cells.
        list.chunked(4).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                row.forEach { bean ->
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // Only the icon-and-label column is clickable, not the whole cell, and the
                        // click passes this entry to the caller.
                        Column(
                            modifier = Modifier.noEffectClickable { onClick(bean) },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The same drawable is used both while the icon loads and when
                                // loading fails.
                                val (placeholder, error) = Res.drawable.tool_icon_placeholder to Res.drawable.tool_icon_placeholder
                                // With ContentScale.Inside, icons smaller than 60dp keep their own
                                // size, and larger ones are scaled down to fit.
                                AsyncImage(
                                    model = bean.icon,
                                    contentDescription = bean.functionName,
                                    modifier = Modifier.size(60.dp),
                                    placeholder = painterResource(placeholder),
                                    error = painterResource(error),
                                    contentScale = ContentScale.Inside
                                )
                            }
                            // A null function name shows as empty text, and long names are cut to
                            // one line with an ellipsis.
                            Text(
                                text = bean.functionName ?: "",
                                modifier = Modifier.padding(top = 4.dp),
                                color = Color(0xFF333333),
                                fontSize = 14.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
                // Pad short rows so every cell keeps the same width.
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
