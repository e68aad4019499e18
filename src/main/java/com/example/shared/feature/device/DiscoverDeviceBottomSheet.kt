package com.example.shared.feature.device

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.support.Resources2
import cn.evvitra.ad.inland.support.StringResources

import org.jetbrains.compose.resources.stringResource

/**
 * Item content for a lazy list when discovery finds nothing; the 72 dp spacer sits above the tip.
 */
internal val noDeviceFoundItem: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.size(72.dp))
    DeviceFoundTip(stringResource(StringResources.getDialogDeviceDiscoverNoDeviceFoundTip(Resources2.Strings)))
}

/**
 * Label for a button's row content; 0xE6FFFFFF is ARGB white with alpha 0xE6, about 90% opacity.
 */
internal val askToConnectButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(StringResources.getDialogDeviceDiscoverAskToConnectButton(Resources2.Strings)),
        fontSize = 12.sp,
        color = Color(0xE6FFFFFF),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
