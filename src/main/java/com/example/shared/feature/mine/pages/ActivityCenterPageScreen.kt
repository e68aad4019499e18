/*
 * Draws the activity center page: a white full-screen box holds a column with a title bar above a
 * content area. The page reacts only by passing events to onClick, and its back button sends
 * Event.OnBack. The content area is filled by emptyActivityListContent.
 */
package com.example.shared.feature.mine.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.navigraph.event.Event

@Composable
fun ActivityCenterPageScreen(
    onClick: (Event) -> Unit
) {
    // systemBarsPadding comes after background, so the white reaches under the system bars while
    // the children stay inset from them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        contentAlignment =  Alignment.TopStart
    ) {
        // Because the title bar comes first, the BoxWithConstraints below takes the height left
        // over.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top, // 垂直方向顶部对齐
            horizontalAlignment = Alignment.Start // 水平方向靠左对齐
        ) {
            // 顶部导航栏
            TCastTitleBar(
                title = "活动中心",
                onBackClick = { onClick.invoke(Event.OnBack) },
            )

            // 嵌套内容区域（与页面同色）
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize(),
                content = emptyActivityListContent
            )
        }
    }
}
