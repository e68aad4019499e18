/*
 * Internal composables for the scanner's alert dialog: a confirm label usable inside a Row, such
 * as button content, and a title text, both read from shared string resources.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.scan_alert_title
import cn.evvitra.ad.inland.resources.scan_dialog_confirm

import org.jetbrains.compose.resources.stringResource

@Composable
internal fun RowScope.ScanDialogConfirmText() {
    Text(
        text = stringResource(Res.string.scan_dialog_confirm)
    )
}

@Composable
internal fun ScanAlertTitleText() {
    Text(
        text = stringResource(Res.string.scan_alert_title)
    )
}
