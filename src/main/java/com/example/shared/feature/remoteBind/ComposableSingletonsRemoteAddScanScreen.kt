/*
 * Holds reusable composable text lambdas for a scan screen. Each lambda is created once, when the
 * object initializes, and stored in a field, so every caller passes the same instance on each
 * composition.
 */
package com.example.shared.feature.remoteBind

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.scan_alert_title
import cn.evvitra.ad.inland.resources.scan_dialog_confirm
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsRemoteAddScanScreen {
    /**
     * The RowScope receiver lets this lambda go into row-content slots such as a button's content.
     * The label is a fixed literal, so it does not change with locale.
     */
    @JvmField val albumButtonText: @Composable RowScope.() -> Unit = { Text(text = "相册", color = Color.White, fontSize = 18.sp) }

    /**
     * stringResource looks up the text at composition time, so this lambda only works when it is
     * invoked inside composition.
     */
    @JvmField val scanDialogConfirmText: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.scan_dialog_confirm)) }

    @JvmField val scanAlertTitleText: @Composable () -> Unit = { Text(text = stringResource(Res.string.scan_alert_title)) }
}
