/*
 * Shows a help page with a fixed list of questions and a feedback button at the bottom. Tapping a
 * question reports it through onItemClick, then replaces the whole screen with a web page for that
 * entry until the web page sends a back event. The chosen entry is held in remembered Compose
 * state. Setting it recomposes into the early-return web branch, and clearing it brings back the
 * list. HelpRowItem draws each row of the list.
 */
package com.example.shared.feature.mine.pages.helpfeedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.common.ui.WebViewPage
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.SetStatusBarDarkIcons

/**
 * onItemClick and onFeedback default to no-ops, so callers may pass only onClose. Back from the
 * title bar calls onClose, while back from a web page only returns to the list.
 */
@Composable
fun HelpFeedbackScreen(
    onClose: () -> Unit,
    onItemClick: (HelpItem) -> Unit = {},
    onFeedback: () -> Unit = {}
) {
    // remember builds the list once and keeps the same instance across recompositions. Each
    // entry's title is shown in its row and on the web page, and its html address is loaded when
    // the entry is opened.
    val items = remember {
        listOf(
            HelpItem("help_9", "苹果手机ios14以上系统，影视投屏搜不到设备", "https://help.example/feedback/help_9.html"),
            HelpItem("help_0", "连接电视时找不到电视设备怎么办？", "https://help.example/feedback/help_0.html"),
            HelpItem("help_1", "提示电视端多屏互动版本过低？", "https://help.example/feedback/help_1.html"),
            HelpItem("help_2", "视频APP缓存的视频在多屏互动中看不到？", "https://help.example/feedback/help_2.html"),
            HelpItem("help_3", "安卓手机镜像没有声音？", "https://help.example/feedback/help_3.html"),
            HelpItem("help_4", "苹果手机里面很多图片在多屏互动中看不到？", "https://help.example/feedback/help_4.html"),
            HelpItem("help_5", "多屏互动相关功能目前支持的电视机芯列表", "https://help.example/feedback/help_5.html"),
            HelpItem("help_6", "智能相册、视频通话、家庭便签支持机型", "https://help.example/feedback/help_6.html"),
            HelpItem("android", "安卓手机摇一摇镜像不成功?", "https://help.example/feedback/help_7.html"),
            HelpItem("disconnect", "安卓手机镜像过程中自动断开?", "https://help.example/feedback/help_8.html"),
        )
    }
    // Null means the list is shown and non-null means that item's web page is shown. Plain
    // remember keeps this through recomposition but not once the screen leaves composition.
    var selected by remember { mutableStateOf<HelpItem?>(null) }

    // When an item is selected, only WebViewPage is composed and the function returns, so the
    // status bar call and the list below are skipped. Only Event.OnBack clears the selection; any
    // other event leaves the page open.
    selected?.let { item ->
        WebViewPage(title = item.title, url = item.html) { event ->
            when (event) {
                is Event.OnBack -> selected = null
                else -> {}
            }
        }
        return
    }

    SetStatusBarDarkIcons(false)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // This box has no content, so its height is just the status bar inset. It paints black
        // behind the status bar, while the Column below is pushed down by the same inset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .background(Color.Black)
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TCastTitleBar(
                title = "帮助与反馈",
                onBackClick = onClose
            )

            // weight(1f) gives the list whatever height is left after the title bar and the bottom
            // Surface. This keeps the button pinned at the bottom while the list scrolls above it.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f).background(Color.White)
            ) {
                // onItemClick runs before selected is set, so the caller hears of the tap first.
                // The state change then recomposes into the web branch.
                items(items) { item ->
                    HelpRowItem(item = item, onClick = {
                        onItemClick(item)
                        selected = item
                    })
                }
            }

            // The navigation bar inset is applied inside the Surface. The Surface's background
            // therefore reaches under the navigation bar, while the button sits above it with 16dp
            // of extra padding.
            Surface(modifier = Modifier.fillMaxWidth(), tonalElevation = 2.dp, shadowElevation = 8.dp) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.navigationBars)
                        .padding(16.dp)
                ) {
                    Button(
                        onClick = onFeedback,
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE40C17)),
                        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp)
                    ) { Text("反馈") }
                }
            }
        }
    }
}

@Composable
fun HelpRowItem(item: HelpItem, onClick: () -> Unit) {
    // The clickable modifier is on the outer Column, so taps anywhere on the row, divider
    // included, call onClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets a long title take the remaining width and wrap, while the chevron
            // keeps its own width at the end of the row.
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                fontSize = 15.sp,
                color = MaterialTheme.colorScheme.onBackground
            )
            Text(text = "＞", color = Color.LightGray, fontSize = 14.sp, modifier = Modifier.padding(start = 8.dp))
        }
        // The divider is inset 16dp on each side to line up with the row text.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 0.5.dp,
            color = Color.LightGray.copy(alpha = 0.5f)
        )
    }
}
