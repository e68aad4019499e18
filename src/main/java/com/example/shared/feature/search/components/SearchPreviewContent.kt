/*
 * Renders the search preview list: an optional direct-hit card for the top resource, then at most
 * eight suggestion rows. SearchPreviewContent reads previewState, reports an exposure event for
 * the top resource through SearchDataReporter, and wraps both card taps so a click event is
 * reported before the caller's callback runs. Suggestion rows highlight the first case-insensitive
 * occurrence of the keyword and give the caller the suggestion with its 1-based position.
 */
package com.example.shared.feature.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import coil3.compose.AsyncImage

import com.example.shared.common.config.color00F5F8FB
import com.example.shared.common.config.colorF5F8FB
import com.example.shared.feature.search.analytics.SearchDataReporter
import com.example.shared.feature.search.domain.TempSearchDatasDetail
import com.example.shared.feature.search.model.SearchViewModel
import com.example.shared.foundation.extend.noEffectClickable

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.searchIcon
import org.jetbrains.compose.resources.painterResource

@Composable
private fun HighlightSuggestionText(
    keyword: String,
    text: String,
    modifier: Modifier = Modifier
) {
    // A whitespace-only keyword collapses to an empty string, so the blank check below treats it
    // the same as no keyword.
    val normalizedKeyword = keyword.takeIf(String::isNotBlank).orEmpty()
    // The match is case-insensitive and only the first occurrence counts; -1 means no keyword or
    // no match. For example, keyword "abc" in "xABCy" gives 1.
    val matchIndex = normalizedKeyword.takeIf(String::isNotBlank)?.let { key ->
        text.indexOf(key, ignoreCase = true)
    } ?: -1

    Text(
        modifier = modifier,
        text = buildAnnotatedString {
            // With no match, the text is shown unstyled. Otherwise it is split into prefix,
            // keyword-length slice and suffix, so "xABCy" becomes "x", a red "ABC" that keeps the
            // text's own casing, and "y".
            if (normalizedKeyword.isBlank() || matchIndex < 0) {
                append(text)
            } else {
                append(text.substring(0, matchIndex))
                withStyle(SpanStyle(color = SearchRed)) {
                    append(text.substring(matchIndex, matchIndex + normalizedKeyword.length))
                }
                append(
                    text.substring(matchIndex + normalizedKeyword.length)
                )
            }
        },
        color = SearchTextPrimary,
        fontSize = 14.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
private fun SearchDirectCard(
    detail: TempSearchDatasDetail,
    onClick: () -> Unit,
    onCastClick: () -> Unit
) {
    // The whole row opens the media via onClick. The cast button further down has its own click
    // handler.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .noEffectClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The poster has a fixed 68x97 size and is cropped to fill it. The background colour shows
        // behind it while the image is loading or when there is none.
        AsyncImage(
            model = detail.pictureUrl,
            contentDescription = detail.title,
            modifier = Modifier
                .width(68.dp)
                .height(97.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(SearchPageBackground),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the text column only the width left between the poster and the 72dp
        // button, so long lines ellipsize instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 15.dp, end = 15.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = detail.title.orEmpty(),
                color = SearchTextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = detail.year.orEmpty(),
                modifier = Modifier.padding(top = 12.dp),
                color = SearchTextSecondary,
                fontSize = 12.sp,
                maxLines = 1
            )
            // Blank or null parts are dropped before joining with two spaces, so an empty starring
            // shows only the director. For the director, directorName is preferred and director is
            // the fallback when directorName is blank.
            Text(
                text = listOfNotNull(
                    detail.starring?.takeIf { it.isNotBlank() },
                    detail.directorName?.takeIf { it.isNotBlank() }
                        ?: detail.director.takeIf { !it.isNullOrBlank() }
                ).joinToString("  "),
                color = SearchTextSecondary,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // desc falls back to cate when it is null or blank. If both are missing, the line is
            // empty.
            Text(
                text = detail.desc.orEmpty().ifBlank { detail.cate.orEmpty() },
                color = SearchTextSecondary,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Clip is applied before the background so the red fill is rounded. The 26dp radius
        // exceeds half the 41dp height, so the button renders as a pill.
        Box(
            modifier = Modifier
                .width(72.dp)
                .height(41.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(SearchRed)
                .noEffectClickable(onCastClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "立即投屏",
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun SearchPreviewContent(
    keyword: String,
    previewState: SearchViewModel.SearchPreviewUiState,
    onMediaClick: (TempSearchDatasDetail) -> Unit,
    onCastClick: (TempSearchDatasDetail) -> Unit,
    onSuggestionClick: (String, Int) -> Unit
) {
    LazyColumn(
        modifier = Modifier.searchContentContainer(),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The direct card item is emitted only when the state carries a top resource. Otherwise
        // the list holds suggestions only.
        previewState.topResource?.let { detail ->
            item {
                // The null-safe id and title are captured by the exposure effect and by both click
                // lambdas, so every report for this card uses the same values.
                val sourceId = detail.sourceId.orEmpty()
                val title = detail.title.orEmpty()
                // Keyed on keyword, sourceId and title, the exposure report runs when the item
                // enters composition and again whenever one of those changes. A LazyColumn item
                // that scrolls out and back re-enters composition and reports again.
                LaunchedEffect(keyword, detail.sourceId, detail.title) {
                    SearchDataReporter.reportDirectMediaExposure(
                        mediaId = sourceId,
                        mediaName = title,
                        keyword = keyword
                    )
                }
                // Both taps report a click with a different jumpType before delegating, so the
                // event is sent before any navigation the callback starts.
                SearchDirectCard(
                    detail = detail,
                    onClick = {
                        SearchDataReporter.reportDirectMediaClick(
                            mediaId = sourceId,
                            mediaName = title,
                            keyword = keyword,
                            jumpType = "mediadatail"
                        )
                        onMediaClick(detail)
                    },
                    onCastClick = {
                        SearchDataReporter.reportDirectMediaClick(
                            mediaId = sourceId,
                            mediaName = title,
                            keyword = keyword,
                            jumpType = "screenMirror"
                        )
                        onCastClick(detail)
                    }
                )
            }
        }
        // Only the first eight suggestions are shown. index + 1 makes the reported position
        // 1-based, so the third row reports 3 whether or not the direct card is present.
        itemsIndexed(previewState.suggestions.take(8)) { index, suggestion ->
            SuggestionRow(
                keyword = keyword,
                text = suggestion,
                onClick = { onSuggestionClick(suggestion, index + 1) }
            )
        }
    }
}

@Composable
private fun SuggestionRow(
    keyword: String,
    text: String,
    onClick: () -> Unit
) {
    // Clip comes before the background so the gradient has rounded corners. clickable comes before
    // padding so the padded area is part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(
                Brush.horizontalGradient(
                    listOf(
                        colorF5F8FB,
                        color00F5F8FB
                    )
                )
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(Res.drawable.searchIcon),
            contentDescription = "搜索",
            modifier = Modifier.size(16.dp),
            tint = SearchTextPrimary
        )
        // weight(1f) lets the suggestion text take the remaining width after the 16dp icon, so it
        // ellipsizes to a single line.
        HighlightSuggestionText(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
            keyword = keyword,
            text = text
        )
    }
}
