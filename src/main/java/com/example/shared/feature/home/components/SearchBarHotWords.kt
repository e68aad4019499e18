/*
 * Shows a search-bar hint that cycles through hot words every three seconds and reports the word
 * shown when tapped. SearchBarHotWordsMarquee owns the rotating index and its timer. HotWordText
 * reads that index through a lambda to choose the title to display. An empty list shows a fixed
 * placeholder instead.
 */
package com.example.shared.feature.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.searchHlIcon

import com.example.shared.feature.search.components.SearchTextTertiary
import com.example.shared.feature.search.domain.TempRankItemBean
import com.example.shared.foundation.extend.noEffectClickable

import kotlinx.coroutines.delay

import org.jetbrains.compose.resources.painterResource

import kotlin.time.Duration.Companion.milliseconds

/**
 * An empty list shows the fixed placeholder. An index beyond the list, for example 4 after the
 * list shrank to 3 items, yields an empty string until the index wraps. A bean with a null title
 * also yields an empty string.
 */
@Composable
private fun HotWordText(
    hotWords: List<TempRankItemBean>,
    currentIndex: () -> Int,
    modifier: Modifier = Modifier
) {
    val bean = hotWords.getOrNull(currentIndex())
    val text = if (hotWords.isEmpty()) "搜索内容..." else bean?.title ?: ""
    Text(
        text = text,
        color = SearchTextTertiary,
        fontSize = 14.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier,
    )
}

@Composable
fun SearchBarHotWordsMarquee(
    hotWords: List<TempRankItemBean>,
    onHotWordClick: (TempRankItemBean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The index is not keyed to hotWords, so it keeps its value when a new list arrives. Any index
    // that is now out of range is absorbed by the getOrNull calls.
    val currentIndex = remember { mutableIntStateOf(0) }
    val hotWordCount = hotWords.size

    // Rotates to the next hot word every 3 seconds when there is more than one.
    LaunchedEffect(hotWordCount) {
        // Keyed on the word count, so a change in size cancels the running loop and starts a new
        // one. With zero or one word, no timer runs and the index stays where it is.
        if (hotWordCount <= 1) {
            return@LaunchedEffect
        }
        while (true) {
            delay(3000.milliseconds)
            // The modulo wraps the index: with 3 words it goes 0, 1, 2, 0. A stale index of 5
            // after shrinking to 3 becomes (5 + 1) % 3 = 0.
            currentIndex.intValue = (currentIndex.intValue + 1) % hotWordCount
        }
    }
    Row(
        modifier = modifier.noEffectClickable {
            // The index is read at tap time, so the word reported is the one currently shown. An
            // empty list or an out-of-range index reports a default-constructed TempRankItemBean
            // instead of nothing.
            val bean = hotWords.getOrNull(currentIndex.intValue)
            onHotWordClick(bean ?: TempRankItemBean())
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.searchHlIcon),
            contentDescription = "搜索",
            modifier = Modifier.size(16.dp)
        )
        HotWordText(
            hotWords = hotWords,
            currentIndex = { currentIndex.intValue },
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
        )
    }
}
