/*
 * Draws a remote-control direction wheel: a background image with four edge buttons and a centered
 * OK image, each turning a tap into a RemoteAction passed to the caller's onAction. Each time the
 * wheel enters composition, it logs one DataReport event per position. WheelDirectionButton wraps
 * an icon in a clickable box whose size comes from the caller's modifier.
 */
package com.example.shared.feature.remoteControl.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.remoteIcDownNormal
import cn.evvitra.ad.inland.resources.remoteIcLeftNormal
import cn.evvitra.ad.inland.resources.remoteIcOkNormal
import cn.evvitra.ad.inland.resources.remoteIcRightNormal
import cn.evvitra.ad.inland.resources.remoteIcUpNormal
import cn.evvitra.ad.inland.resources.remoteWheelBg
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.tcastprotocol.remote.RemoteAction
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun RemoteWheel(onAction: (RemoteAction) -> Unit) {
    // Reports each wheel position when the wheel is first shown
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once per entry into composition, so all five events
        // fire together then and never on taps; leaving and re-entering composition reports them
        // again.
        listOf("上","下","左","右","ok").forEach {
            DataReport.event(
                "36BFEE1B47",
                mapOf(
                    "tabName" to "遥控器",
                    "position" to "遥控器_$it"
                )
            )
        }
    }
    // Short alias for the generated drawable accessors used by every icon below.
    val font = Res.drawable
    val bg = painterResource(font.remoteWheelBg)

    // Modifier.paint sizes this Box to the background's intrinsic size, scaled with Fit inside the
    // incoming constraints, so the 12dp and 14dp insets of the children are measured from the
    // edges of that image.
    Box(
        modifier = Modifier
            .paint(
                bg,
                contentScale = ContentScale.Fit
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // Left and right hit areas are 56 by 96dp, and up and down areas are 96 by 56dp, so each
        // one's long side runs along its edge of the wheel.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The Modifier is passed positionally as the second argument, and the trailing lambda
            // becomes onClick.
            WheelDirectionButton(
                icon = font.remoteIcLeftNormal,
                Modifier
                    .width(56.dp)
                    .height(96.dp)
            ) {
                onAction(RemoteAction.WheelLeft)
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            WheelDirectionButton(
                icon = font.remoteIcRightNormal,
                Modifier
                    .width(56.dp)
                    .height(96.dp)
            ) {
                onAction(RemoteAction.WheelRight)
            }
        }

        // Top and bottom buttons are inset 14dp, while the side buttons are inset 12dp.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            WheelDirectionButton(
                icon = font.remoteIcUpNormal,
                Modifier
                    .width(96.dp)
                    .height(56.dp),
            ) {
                onAction(RemoteAction.WheelUp)
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            WheelDirectionButton(
                icon = font.remoteIcDownNormal,
                Modifier
                    .width(96.dp)
                    .height(56.dp)
            ) {
                onAction(RemoteAction.WheelDown)
            }
        }

        // OK is a clickable Image itself rather than a WheelDirectionButton. As the last child, it
        // is drawn above the edge boxes and receives touches first wherever they overlap.
        val okPainter = painterResource(font.remoteIcOkNormal)
        Image(
            painter = okPainter,
            contentDescription = "OK",
            modifier = Modifier
                .size(100.dp)
                .align(Alignment.Center)
                .noEffectClickable {
                    onAction(RemoteAction.WheelCenter)
                },
            contentScale = ContentScale.Inside
        )
    }
}

@Composable
private fun WheelDirectionButton(
    icon: DrawableResource,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The whole modifier-sized box is clickable, not just the icon, so taps near the icon still
    // count.
    Box(
        modifier = modifier
            .noEffectClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // Inside only scales the icon down when it is larger than the box and never enlarges it.
        val painter = painterResource(icon)
        Image(
            painter = painter,
            contentDescription = "Direction",
            contentScale = ContentScale.Inside
        )
    }
}
