package com.example.shared.feature.toolMedia.tv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.StringResources
import org.jetbrains.compose.resources.stringResource

// Shared text labels used by the TV clean screen.
internal object TVCleanScreen {
    /**
     * Stored as lambdas because stringResource must run inside a composition, so each call
     * resolves the current locale's text.
     */
    val openedOnTvText: @Composable () -> Unit = { Text(text = stringResource(StringResources.tcast_opened_on_tv(Res.Strings))) }
    val connectTipText: @Composable () -> Unit = { Text(text = stringResource(StringResources.tcast_connect_tip(Res.Strings))) }
    /**
     * The RowScope receiver matches Material3 button content slots.
     */
    val confirmText: @Composable RowScope.() -> Unit = { Text(text = stringResource(StringResources.tcast_confirm(Res.Strings))) }
}
