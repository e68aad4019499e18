/*
 * Private composable fragments for the home page: a padded progress spinner for list items, two
 * fixed button labels, a notice title, and a scrollable column showing the notice body in the
 * theme's bodyMedium style. The notice texts come from the shared string resources, while the
 * button labels are literal strings. The receiver scopes, LazyItemScope or RowScope, limit where
 * each fragment can be called: inside a lazy list item, or inside a Row such as a button's
 * content.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_free_notice
import cn.evvitra.ad.inland.resources.tcast_free_notice_content

import org.jetbrains.compose.resources.stringResource

@Composable
private fun LazyItemScope.LoadingItem() {
    // No progress value is passed, so the spinner is indeterminate; the 16.dp padding keeps it
    // apart from neighbouring items.
    CircularProgressIndicator(
        modifier = Modifier.padding(16.dp)
    )
}

@Composable
private fun RowScope.CancelButtonText() {
    Text(text = "取消")
}

@Composable
private fun RowScope.AgreeButtonText() {
    Text(text = "我已阅读并同意")
}

@Composable
private fun ConnectTipText() {
    Text(text = stringResource(Res.string.tcast_free_notice))
}

@Composable
private fun ScrollableContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()), // 添加垂直滚动
        verticalArrangement = Arrangement.Top,     // 内容从顶部开始排列
        horizontalAlignment = Alignment.Start      // 内容从起始侧开始排列
    ) {
        // 使用 M3 的文本样式
        Text(
            text = stringResource(Res.string.tcast_free_notice_content),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
private fun LazyItemScope.BottomDividerEntry() {
    // Only forwards to BottomDividerItem, adding the LazyItemScope receiver requirement.
    BottomDividerItem()
}
