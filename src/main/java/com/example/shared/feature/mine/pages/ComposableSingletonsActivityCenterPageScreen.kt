/*
 * Draws the empty state for an activity list as a lambda that must run inside a
 * BoxWithConstraints, since it reads maxHeight and calls align from that scope. A centered column
 * stacks an icon, a 20 dp gap and a grey 14 sp message, both taken from the shared Res resources.
 */
package com.example.shared.feature.mine.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_activity_list_empty
import cn.evvitra.ad.inland.support.TcastDrawables2
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The bottom padding is 20% of the box's maxHeight. Because the padded column is centered as a
 * whole, the visible content sits half that padding above the middle. For example, a maxHeight of
 * 500 dp gives 100 dp of padding and a 50 dp upward shift.
 */
internal val emptyActivityListContent: @Composable @UiComposable BoxWithConstraintsScope.() -> Unit = { ->
  /**
   * 空页面
   */
  Column(
                modifier =
                        Modifier.align(Alignment.Center).padding(bottom = maxHeight * 0.2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
                                                                                       ){
     // A null contentDescription keeps the icon out of accessibility announcements, and the text
     // below carries the message.
     Image(
                        painter = painterResource(TcastDrawables2.getRemoteIcMenuNormal(Res.drawable)),
                        contentDescription = null
                          )
     Spacer(modifier = Modifier.size(20.dp))
     Text(
                        text = stringResource(Res.string.tcast_activity_list_empty),
                        color = Color(0xFF333333),
                        fontSize = 14.sp)
                                                                                       }
}
