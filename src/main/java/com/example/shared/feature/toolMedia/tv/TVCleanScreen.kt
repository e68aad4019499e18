package com.example.shared.feature.toolMedia.tv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_confirm
import cn.evvitra.ad.inland.resources.tcast_connect_tip
import cn.evvitra.ad.inland.resources.tcast_opened_on_tv

// Shared text labels used by the TV clean screen.
internal object TVCleanScreen {
    /**
     * Stored as lambdas because stringResource must run inside a composition, so each call
     * resolves the current locale's text.
     */
    val openedOnTvText: @Composable () -> Unit = { Text(text = stringResource(Res.string.tcast_opened_on_tv)) }
    val connectTipText: @Composable () -> Unit = { Text(text = stringResource(Res.string.tcast_connect_tip)) }
    /**
     * The RowScope receiver matches Material3 button content slots.
     */
    val confirmText: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.tcast_confirm)) }
}
