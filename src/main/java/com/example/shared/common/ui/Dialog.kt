/*
 * Builds text-and-button dialogs by turning optional strings into composable slots and handing
 * them to TextMessageDialog or TextMessageFullDialog, which handle visibility, dismissal and
 * layout. Each text parameter that is null becomes a null slot, so the dialog shows only the parts
 * the caller passes. Every slot reads its colour from localCustomDialogThemeColor during
 * composition, so a provider placed above the dialog restyles all of them at once. Taps on the
 * cancel and determine texts reach the single action callback as ACTION_0 and ACTION_1, while
 * dismissal goes separately through onDismissRequest.
 */
package com.example.shared.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.shared.common.config.colorBlack70

/**
 * This is a static local, so reads of it are not tracked. Providing a new theme recomposes
 * everything inside the provider, not just the Text calls that read it, which suits a theme that
 * rarely changes.
 */
val localCustomDialogThemeColor: ProvidableCompositionLocal<CustomDialogTheme> =
    staticCompositionLocalOf {
        // This default applies when no CompositionLocalProvider supplies a theme. Title and
        // subtitle share 0.9 alpha white, the description is the faintest at 0.4, cancel sits
        // between them at 0.6, and the determine colour is a fully opaque ARGB literal.
        CustomDialogTheme(
            titleColor = Color.White.copy(alpha = 0.9f), subTitleColor = Color.White.copy(alpha = 0.9f),
            descriptionContentColor = Color.White.copy(alpha = 0.4f), cancelColor = Color.White.copy(alpha = 0.6f),
            determineColor = Color(
                0xFF6E77FE
            )
        )
    }

/**
 * Plain-String variant. It forwards neither a modifier nor a colour, so TextMessageDialog's own
 * defaults apply for both. The content lambda is passed on as overlay unchanged and may be null.
 */
@Composable
fun ShowCustomDialog(
    visible: Boolean,
    action: (CustomDialogAction) -> Unit,
    title: String? = null,
    onDismissRequest: () -> Unit,
    subTitle: String? = null,
    description: String? = null,
    cancelText: String? = null,
    determineText: String? = null,
    content: @Composable (BoxScope.() -> Unit)? = null
) {
    // Each ?.let turns a null text into a null slot. For example, title = "A" with subTitle = null
    // gives a header but no body.
    TextMessageDialog(
        header = title?.let {
            {
                // The padding modifiers stack: 20dp on each side, then 33dp above and 12dp below
                // the title, which separates it from the subtitle.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(horizontal = 20.dp).padding(top = 33.dp, bottom = 12.dp),
                    color = localCustomDialogThemeColor.current.titleColor,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )
            }
        },
        body = subTitle?.let {
            {
                // The top padding keeps a 33dp gap at the dialog's top edge whichever text comes
                // first. With no title the subtitle gets 33dp; otherwise it gets 0dp, because the
                // title's 12dp bottom padding already separates them.
                Text(
                    text = subTitle,
                    modifier = Modifier
                        .padding(horizontal = 23.dp)
                        .padding(
                            top = if (title == null) 33.dp else 0.dp,
                            bottom = 5.dp
                        ),
                    color = localCustomDialogThemeColor.current.subTitleColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            }
        },
        footer = description?.let {
            {
                // The description has no top padding, and its 24dp bottom padding is the gap
                // before the button slots.
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(horizontal = 16.dp).padding(bottom = 24.dp),
                    color = localCustomDialogThemeColor.current.descriptionContentColor,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 17.sp,
                )
            }
        },
        startContent = cancelText?.let {
            {
                // clickable comes before padding, so the whole 16dp-padded area responds to taps,
                // not just the glyphs. weight(1f) needs a row or column receiver, which this
                // lambda gets from the scope declared on the slot parameter.
                Text(
                    text = cancelText,
                    modifier = Modifier
                        .clickable {
                            // A cancel tap reports ACTION_0. Nothing in this function changes
                            // visible, so closing the dialog is up to the caller.
                            action(CustomDialogAction.ACTION_0)
                        }
                        .padding(vertical = 16.dp)
                        .weight(1f),
                    color = localCustomDialogThemeColor.current.cancelColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            }
        },
        endContent = determineText?.let {
            {
                // This text is laid out exactly like the cancel text, including weight(1f), so
                // when both are present they take equal shares of the weighted space.
                Text(
                    text = determineText,
                    modifier = Modifier
                        .clickable {
                            // A determine tap reports ACTION_1 through the same callback as
                            // cancel, so a single handler must tell the two values apart.
                            action(CustomDialogAction.ACTION_1)
                        }
                        .padding(vertical = 16.dp)
                        .weight(1f),
                    color = localCustomDialogThemeColor.current.determineColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            }
        },
        onDismissRequest = onDismissRequest,
        visible = visible,
        overlay = content
    )
}

/**
 * AnnotatedString variant in which each text has its own inline-content map. Unlike the first
 * overload, it forwards modifier and color to TextMessageDialog. action comes last so callers can
 * pass it as a trailing lambda.
 */
@Composable
fun ShowCustomDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onDismissRequest: () -> Unit,
    title: AnnotatedString? = null,
    titleInline: Map<String, InlineTextContent> = mapOf(),
    subTitle: AnnotatedString? = null,
    subTitleInline: Map<String, InlineTextContent> = mapOf(),
    description: AnnotatedString? = null,
    descriptionInline: Map<String, InlineTextContent> = mapOf(),
    cancelText: String? = null,
    determineText: String? = null,
    color: Color = colorBlack70,
    content: @Composable (BoxScope.() -> Unit)? = null,
    action: (CustomDialogAction) -> Unit
) {
    // The slots match the String overload in sizes and spacing; only the inlineContent arguments
    // and the forwarded modifier and color differ.
    TextMessageDialog(
        header = title?.let {
            {
                // Keys in inlineContent are matched against the inline-content annotations in
                // title. With the default empty map, any such placeholder has nothing to draw.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(horizontal = 20.dp).padding(top = 33.dp, bottom = 12.dp),
                    color = localCustomDialogThemeColor.current.titleColor,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                    inlineContent = titleInline
                )
            }
        },
        body = subTitle?.let {
            {
                // As in the String overload, the subtitle gets the 33dp top gap only when there is
                // no title above it.
                Text(
                    text = subTitle,
                    modifier = Modifier
                        .padding(horizontal = 23.dp)
                        .padding(
                            top = if (title == null) 33.dp else 0.dp,
                            bottom = 5.dp
                        ),
                    color = localCustomDialogThemeColor.current.subTitleColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    inlineContent = subTitleInline
                )
            }
        },
        footer = description?.let {
            {
                // descriptionInline applies only to this text, and the maps are not shared between
                // texts, so an id used in two texts must appear in both maps.
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(horizontal = 16.dp).padding(bottom = 24.dp),
                    color = localCustomDialogThemeColor.current.descriptionContentColor,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 17.sp,
                    inlineContent = descriptionInline
                )
            }
        },
        startContent = cancelText?.let {
            {
                // This cancel button is identical to the one in the String overload: the whole
                // padded area is clickable and a tap reports ACTION_0.
                Text(
                    text = cancelText,
                    modifier = Modifier
                        .clickable {
                            action(CustomDialogAction.ACTION_0)
                        }
                        .padding(vertical = 16.dp)
                        .weight(1f),
                    color = localCustomDialogThemeColor.current.cancelColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            }
        },
        endContent = determineText?.let {
            {
                // When cancelText is null, only this button is composed and startContent is passed
                // as null.
                Text(
                    text = determineText,
                    modifier = Modifier
                        .clickable {
                            action(CustomDialogAction.ACTION_1)
                        }
                        .padding(vertical = 16.dp)
                        .weight(1f),
                    color = localCustomDialogThemeColor.current.determineColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            }
        },
        onDismissRequest = onDismissRequest,
        visible = visible,
        modifier = modifier,
        color = color,
        overlay = content
    )
}

/**
 * Full-dialog variant that renders through TextMessageFullDialog and lets the caller set the
 * alignment of the title and the description, both centred by default, while the subtitle stays
 * centred. Its other parameters match the AnnotatedString overload of ShowCustomDialog.
 */
@Composable
fun ShowCustomFullDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onDismissRequest: () -> Unit,
    title: AnnotatedString? = null,
    titleInline: Map<String, InlineTextContent> = mapOf(),
    titleAlign: TextAlign = TextAlign.Center,
    subTitle: AnnotatedString? = null,
    subTitleInline: Map<String, InlineTextContent> = mapOf(),
    description: AnnotatedString? = null,
    descriptionAlign: TextAlign = TextAlign.Center,
    descriptionInline: Map<String, InlineTextContent> = mapOf(),
    cancelText: String? = null,
    determineText: String? = null,
    color: Color = colorBlack70,
    content: @Composable (BoxScope.() -> Unit)? = null,
    action: (CustomDialogAction) -> Unit
) {
    // The slots differ from ShowCustomDialog only in the title's bottom padding and the two
    // alignment arguments.
    TextMessageFullDialog(
        header = title?.let {
            {
                // The bottom padding grows to 33dp when the title stands alone, mirroring its 33dp
                // top. A title alone gets 33dp top and bottom, while a title followed by a
                // description gets 33dp top and 12dp bottom.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(horizontal = 20.dp).padding(
                            top = 33.dp,
                            bottom = if (subTitle == null && description == null) 33.dp else 12.dp
                        ),
                    color = localCustomDialogThemeColor.current.titleColor,
                    fontSize = 16.sp,
                    textAlign = titleAlign,
                    lineHeight = 22.sp,
                    inlineContent = titleInline
                )
            }
        },
        body = subTitle?.let {
            {
                // The same rule applies here: the subtitle takes the 33dp top gap only when no
                // title precedes it, and its alignment is fixed at centre.
                Text(
                    text = subTitle,
                    modifier = Modifier
                        .padding(horizontal = 23.dp)
                        .padding(
                            top = if (title == null) 33.dp else 0.dp,
                            bottom = 5.dp
                        ),
                    color = localCustomDialogThemeColor.current.subTitleColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    inlineContent = subTitleInline
                )
            }
        },
        footer = description?.let {
            {
                // This text uses descriptionAlign, so passing Start while leaving titleAlign at
                // Center gives a centred title above start-aligned description text.
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(horizontal = 16.dp).padding(bottom = 24.dp),
                    color = localCustomDialogThemeColor.current.descriptionContentColor,
                    fontSize = 12.sp,
                    textAlign = descriptionAlign,
                    lineHeight = 17.sp,
                    inlineContent = descriptionInline
                )
            }
        },
        startContent = cancelText?.let {
            {
                // The buttons are the same as in ShowCustomDialog, so action receives the same two
                // values whichever dialog is shown.
                Text(
                    text = cancelText,
                    modifier = Modifier
                        .clickable {
                            action(CustomDialogAction.ACTION_0)
                        }
                        .padding(vertical = 16.dp)
                        .weight(1f),
                    color = localCustomDialogThemeColor.current.cancelColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            }
        },
        endContent = determineText?.let {
            {
                Text(
                    text = determineText,
                    modifier = Modifier
                        .clickable {
                            action(CustomDialogAction.ACTION_1)
                        }
                        .padding(vertical = 16.dp)
                        .weight(1f),
                    color = localCustomDialogThemeColor.current.determineColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            }
        },
        onDismissRequest = onDismissRequest,
        visible = visible,
        modifier = modifier,
        color = color,
        overlay = content
    )
}
