/*
 * Provides fixed pieces for an authorized-login screen: a 64 dp logo image, a slot that calls
 * PartnerAppIcon with no arguments, and white 16 sp text for confirming authorization.
 */
package com.example.shared.feature.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.appLogo
import org.jetbrains.compose.resources.painterResource

/**
 * The image is loaded with painterResource from the shared drawable resources, and accessibility
 * services read its contentDescription.
 */
@Composable
public fun PartnerLogo() {
    Image(
        painter = painterResource(
            Res.drawable.appLogo
        ), contentDescription = "多屏互动", modifier = Modifier.size(64.dp)
    )
}

@Composable
public fun PartnerAppIconSlot() {
    PartnerAppIcon()
}

@Composable
public fun RowScope.ConfirmAuthorizationText() {
    Text(text = "确认授权", fontSize = 16.sp, color = Color.White)
}
