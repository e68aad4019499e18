/*
 * Builds the document-category screen: a title bar, a search bar used as a button, and five
 * category rows, all stacked in one white column that respects the system bars. The screen holds
 * no navigation logic: each tap becomes an Event passed to the single onClick callback, and the
 * token passed in is only copied into those events. DocTypeItem draws each category row. SearchBar
 * serves both as this tappable entry and as an editable field that keeps its own text and reports
 * every change.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskEvent
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.navigraph.event.Event

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cached_search_hl_icon
import cn.evvitra.ad.inland.resources.tcastFoldExcel
import cn.evvitra.ad.inland.resources.tcastFoldOther
import cn.evvitra.ad.inland.resources.tcastFoldPdf
import cn.evvitra.ad.inland.resources.tcastFoldPpt
import cn.evvitra.ad.inland.resources.tcastFoldWord
import cn.evvitra.ad.inland.resources.tcastIcArrowMore
import cn.evvitra.ad.inland.resources.tcast_document_title

/**
 * Events go out through onClick in this way: back becomes Event.OnBack, the search bar becomes a
 * search event, and each row becomes a type event carrying the same token.
 */
@Composable
fun BaiduDocScreen(token: String, onClick: (Event) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TCastTitleBar(stringResource(Res.string.tcast_document_title), {
            onClick(Event.OnBack)
        })

        Spacer(modifier = Modifier.height(15.dp))

        // Giving SearchBar an onClick puts it in button mode, so a tap sends the search event
        // instead of opening the keyboard. The empty onValueChange lambda is never reached,
        // because the text cannot change in that mode.
        SearchBar(onClick = { onClick(BaiduDiskEvent.OnBaiduDiskDocSearch(token)) }) {}

        Spacer(modifier = Modifier.height(15.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.Start
        ) {
            DocTypeItem(
                iconRes = Res.drawable.tcastFoldPpt,
                title = "PPT"
            ) {
                // The type event takes the token, a display label and a comma-separated extension
                // string. Each row passes its own pair, so adding a category means adding one
                // DocTypeItem with its own label and extensions.
                onClick(BaiduDiskEvent.OnBaiduDiskDocType(token, "PPT文档", "ppt, pptx"))
            }
            DocTypeItem(
                iconRes = Res.drawable.tcastFoldWord,
                title = "Word"
            ) {
                onClick(BaiduDiskEvent.OnBaiduDiskDocType(token, "WORD文档", "doc,docx"))
            }
            DocTypeItem(
                iconRes = Res.drawable.tcastFoldExcel,
                title = "Excel",
            ) {
                onClick(BaiduDiskEvent.OnBaiduDiskDocType(token, "EXCEL文档", "xls,xlsx"))
            }
            DocTypeItem(
                iconRes = Res.drawable.tcastFoldPdf,
                title = "PDF",
            ) {
                onClick(BaiduDiskEvent.OnBaiduDiskDocType(token, "PDF文档", "pdf,pdfx"))
            }
            DocTypeItem(
                iconRes = Res.drawable.tcastFoldOther,
                title = "其他文件",
            ) {
                onClick(BaiduDiskEvent.OnBaiduDiskDocType(token, "其他文档", ""))
            }
        }
    }
}

/**
 * Draws one full-width row: icon, single-line title, and a trailing arrow. The click modifier
 * comes before the vertical padding, so the 10dp padding above and below still counts as part of
 * the tap target.
 */
@Composable
fun DocTypeItem(iconRes: DrawableResource, title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noEffectClickable {
                onClick()
            }
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(iconRes), title, modifier = Modifier
                .padding(start = 12.dp)
                .size(44.dp)
        )

        Spacer(modifier = Modifier.width(16.dp))

        // weight(1f) gives the title all the width left after the icon and the arrow. The 22dp end
        // padding keeps long titles, which are ellipsized, from touching the arrow.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(end = 22.dp), // 留出arrow_more空间
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                title,
                fontSize = 16.sp,
                color = Color(0xFF333333),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Image(
            painterResource(Res.drawable.tcastIcArrowMore), "更多", modifier = Modifier
                .padding(end = 16.dp)
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * Has two modes, chosen by whether onClick is null. With onClick, the field is read-only and
 * disabled, and the bar acts as a button. Without it, the field is editable, keeps its text in
 * local state and mirrors every edit to onValueChange.
 */
@Composable
fun SearchBar(
    onClick: (() -> Unit)? = null,
    onValueChange: (String) -> Unit
) {
    // The text lives only in this composable, so callers cannot set it from outside. It survives
    // recomposition but resets when the bar leaves the composition.
    var text by remember { mutableStateOf("") }

    val focusManager = LocalFocusManager.current

    // Modifier order matters here. The outer 16dp padding insets the grey pill, then clip and
    // background draw it, and the 14dp inner padding sits inside it. The click modifier comes
    // after both paddings, so it covers the pill minus its 14dp inner strip.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Color(0xFFF0F0F0))
            .padding(horizontal = 14.dp)
            .then(
                if (onClick != null) {
                    Modifier.noEffectClickable { onClick() }
                } else {
                    Modifier
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(Res.drawable.cached_search_hl_icon), "搜索",
            modifier = Modifier.size(16.dp)

        )

        Spacer(modifier = Modifier.width(6.dp))

        // readOnly and enabled flip together with onClick, so in button mode the field cannot be
        // edited or focused.
        BasicTextField(
            readOnly = onClick != null,
            enabled = onClick == null,
            value = text,
            onValueChange = {
                text = it
                onValueChange(it)
            },
            textStyle = TextStyle(
                color = Color(0xFF333333),
                fontSize = 14.sp
            ),
            keyboardActions = KeyboardActions(
                // 处理 Done 按钮点击事件
                onDone = {
                    focusManager.clearFocus() // 清除焦点
                },
                // 处理 Search 按钮点击事件
                onSearch = {
                    focusManager.clearFocus() // 清除焦点
                }
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                if (text.isEmpty()) {
                    // The grey hint shows only while the text is empty and disappears once the
                    // first character is typed.
                    Text("搜索文件", color = Color.Gray, fontSize = 14.sp)
                }
                innerTextField()
            },
            modifier = Modifier.weight(1f)
        )

        // The clear icon appears only after the user has typed something, so it never shows in
        // button mode.
        if (text.isNotEmpty()) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Clear",
                modifier = Modifier
                    .size(18.dp)
                    .clickable {
                        // Clearing resets the local text and reports "" through onValueChange, so
                        // the listener sees the emptied query just as it would a typed edit.
                        text = ""
                        onValueChange("")
                    },
                tint = Color.Gray
            )
        }
    }
}
