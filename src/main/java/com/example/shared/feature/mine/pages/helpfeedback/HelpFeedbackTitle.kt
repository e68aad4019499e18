/*
 * Draws the feedback title content: a 20 dp white icon, an 8 dp gap, then the white 16 sp text
 * 意见反馈, all centred in a Row. Because it extends RowScope, it can only be called from inside
 * another Row's content.
 */
package com.example.shared.feature.mine.pages.helpfeedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.support.DrawableResources
import org.jetbrains.compose.resources.painterResource

@Composable
private fun RowScope.HelpFeedbackTitle() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The painter is built from DrawableResources.cachedHelpIcon applied to Res.drawable, and
        // the description 反馈 is what screen readers announce.
        Icon(
            painter = painterResource(
                resource = DrawableResources.cachedHelpIcon(Res.drawable)
            ),
            contentDescription = "反馈",
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        // Fixed gap so the icon does not touch the title text.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "意见反馈",
            fontSize = 16.sp,
            color = Color.White
        )
    }
}
