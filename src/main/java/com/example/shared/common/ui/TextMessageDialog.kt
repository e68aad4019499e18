/*
 * Two composables build the same dark, rounded message card with optional slots: one inside
 * BaseMessageDialog, the other inside BaseMessageFullDialog. Each passes visibility, the dismiss
 * callback, the background color and the overlay straight through as boxContent. The card stacks
 * header, body and footer, then an action row holding startContent and endContent. Any null slot
 * is skipped. The two differ only in where the caller's modifier goes: on the card Column in
 * TextMessageDialog, on the outer dialog in TextMessageFullDialog.
 */
package com.example.shared.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A card is laid out only from the non-null slots, so passing null for all five gives an empty
 * card with no dividers.
 */
@Composable
fun TextMessageDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    header: (@Composable () -> Unit)?,
    body: (@Composable () -> Unit)?,
    footer: (@Composable () -> Unit)?,
    startContent: (@Composable ColumnScope.() -> Unit)?,
    endContent: (@Composable ColumnScope.() -> Unit)?,
    overlay: (@Composable BoxScope.() -> Unit)?,
) {
    BaseMessageDialog(
        visible = visible,
        onDismissRequest = onDismissRequest,
        backgroundColor = color,
        boxContent = overlay,
    ){
        // The caller's modifier is chained after clip, width and background, so it cannot undo the
        // rounded corners or the fixed card color. It can still add padding or size on top of
        // them.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .width(IntrinsicSize.Max)
                .background(Color(0xFF2B2C33))
                .then(modifier),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The slots are drawn top to bottom in the order of these calls.
            header?.invoke()
            body?.invoke()
            footer?.invoke()

            // 按条件显示分割线
            // 显示条件：有左侧按钮 或 有右侧按钮
            val shouldShowDivider = startContent != null || endContent != null
            // The divider appears when either button exists. With only startContent it is shown,
            // but the vertical divider below is not.
            if (shouldShowDivider) {
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = Color.White.copy(alpha = 0.05f)
                )
            }

            // 底部操作栏
            // 通过 IntrinsicSize.Min 让 Row 获得高度，然后 Divider 用 fillMaxHeight 填充
            Row(
                modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This slot's lambda expects a ColumnScope, so it gets the enclosing Column's
                // scope, not the Row's.
                startContent?.invoke(this@Column)
                // 只有左右两个按钮都存在时，中间才有分割线
                if (startContent != null && endContent != null) {
                    VerticalDivider(
                        modifier = Modifier.width(0.5.dp),
                        thickness = 1.dp,
                        color = Color.White.copy(alpha = 0.05f)
                    )
                }
                endContent?.invoke(this@Column)
            }
        }
    }
}

/**
 * This layout matches TextMessageDialog, except that the caller's modifier is handed to
 * BaseMessageFullDialog instead of the card.
 */
@Composable
fun TextMessageFullDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    header: (@Composable () -> Unit)?,
    body: (@Composable () -> Unit)?,
    footer: (@Composable () -> Unit)?,
    startContent: (@Composable ColumnScope.() -> Unit)?,
    endContent: (@Composable ColumnScope.() -> Unit)?,
    overlay: (@Composable BoxScope.() -> Unit)?,
) {
    BaseMessageFullDialog(
        visible = visible,
        onDismissRequest = onDismissRequest,
        backgroundColor = color,
        boxContent = overlay,
        modifier =modifier
    ){
        // With no caller modifier chained here, this card's clip, width and color are fixed.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .width(IntrinsicSize.Max)
                .background(Color(0xFF2B2C33)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            header?.invoke()
            body?.invoke()
            footer?.invoke()

            // 按条件显示分割线
            // 显示条件：有左侧按钮 或 有右侧按钮
            val shouldShowDivider = startContent != null || endContent != null
            // The rule is the same as above: one button is enough for the horizontal divider.
            if (shouldShowDivider) {
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = Color.White.copy(alpha = 0.05f)
                )
            }

            // 底部操作栏
            // 通过 IntrinsicSize.Min 让 Row 获得高度，然后 Divider 用 fillMaxHeight 填充
            Row(
                modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // As above, the slot receives the outer Column's scope.
                startContent?.invoke(this@Column)
                // 只有左右两个按钮都存在时，中间才有分割线
                if (startContent != null && endContent != null) {
                    VerticalDivider(
                        modifier = Modifier.width(0.5.dp),
                        thickness = 1.dp,
                        color = Color.White.copy(alpha = 0.05f)
                    )
                }
                endContent?.invoke(this@Column)
            }
        }
    }
}
