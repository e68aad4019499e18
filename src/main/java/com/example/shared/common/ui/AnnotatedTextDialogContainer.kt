/*
 * Builds a text dialog from optional annotated strings and button labels. Each non-null input
 * becomes a composable lambda that draws one centered Text, and each null input leaves its slot
 * null. The lambdas then go to TextMessageDialogContainer as header, body, footer and left and
 * right actions. Text colors are read from localCustomDialogThemeColor when each lambda composes,
 * not when it is created. Both buttons report taps through the single action callback.
 */
package com.example.shared.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Callers choose which parts appear only by passing or omitting values. Each inline content map is
 * passed only to the Text for its own string, so inline ids used in the title must be in
 * titleInlineContent.
 */
@Composable
fun AnnotatedTextDialogContainer(
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier,
    title: AnnotatedString? = null,
    titleInlineContent: Map<String, InlineTextContent> = emptyMap(),
    subTitle: AnnotatedString? = null,
    subTitleInlineContent: Map<String, InlineTextContent> = emptyMap(),
    description: AnnotatedString? = null,
    descriptionInlineContent: Map<String, InlineTextContent> = emptyMap(),
    cancelText: String? = null,
    determineText: String? = null,
    action: (CustomDialogAction) -> Unit
) {
    // A null title gives a null header lambda, not an empty Text, so the container receives no
    // header at all.
    val titleTextUI = title?.let {
        @Composable {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 20.dp).padding(top = 33.dp, bottom = 12.dp),
                color = localCustomDialogThemeColor.current.titleColor,
                fontSize = 16.sp,
                inlineContent = titleInlineContent,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        }
    }

    val subTitleTextUI = subTitle?.let {
        @Composable {
            // The top padding depends on title: with no title the subtitle takes the 33.dp top gap
            // itself, e.g. a subtitle alone sits 33.dp down, while a title plus subtitle puts
            // 33.dp above the title and 0.dp above the subtitle.
            Text(
                text = subTitle,
                modifier = Modifier.padding(horizontal = 23.dp).padding(top = if (title == null) 33.dp else 0.dp, bottom = 5.dp),
                color = localCustomDialogThemeColor.current.subTitleColor,
                fontSize = 14.sp,
                inlineContent = subTitleInlineContent,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
    }

    val descriptionTextUI = description?.let {
        @Composable {
            Text(
                text = description,
                modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp),
                color = localCustomDialogThemeColor.current.descriptionContentColor,
                fontSize = 12.sp,
                inlineContent = descriptionInlineContent,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp
            )
        }
    }

    val cancelTextUI: (@Composable ColumnScope.() -> Unit)? = cancelText?.let {
        {
            // Remembering with action as the key keeps one click lambda across recompositions and
            // builds a new one when a different action arrives, so a tap never calls an old
            // callback; this label sends ACTION_0.
            val onClick = remember(action) { { action(CustomDialogAction.ACTION_0) } }
            Text(
                text = cancelText, modifier = Modifier.clickable(onClick = onClick)
                    .padding(vertical = 16.dp).weight(1f), color = localCustomDialogThemeColor.current.cancelColor,
                fontSize = 17.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
            )
        }
    }
    val determineTextUI: (@Composable ColumnScope.() -> Unit)? = determineText?.let {
        {
            // Same caching as the cancel label, but this label sends ACTION_1, so the callback
            // tells the two buttons apart only by that value.
            val onClick = remember(action) { { action(CustomDialogAction.ACTION_1) } }
            Text(
                text = determineText,
                modifier = Modifier.clickable(onClick = onClick).padding(vertical = 16.dp).weight(1f),
                color = localCustomDialogThemeColor.current.determineColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
    // The cancel label goes to the left action slot and the determine label to the right.
    TextMessageDialogContainer(
        modifier = modifier, header = titleTextUI,
        body = subTitleTextUI, footer = descriptionTextUI,
        leftAction = cancelTextUI, rightAction = determineTextUI
    )
}
