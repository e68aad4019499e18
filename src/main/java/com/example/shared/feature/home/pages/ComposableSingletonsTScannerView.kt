package com.example.shared.feature.home.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import cn.evvitra.ad.inland.resources.StringResources
import cn.evvitra.ad.inland.resources.scanAlertTitle
import cn.evvitra.ad.inland.resources.scanDialogConfirm

import org.jetbrains.compose.resources.stringResource

/**
 * The RowScope receiver limits this confirm label to Row content, such as a dialog button.
 */
@Composable
private fun RowScope.ScanDialogConfirmText() {
    Text(
        text = stringResource(StringResources.Strings.scanDialogConfirm)
    )
}

/**
 * The title is looked up from string resources for the current locale.
 */
@Composable
private fun ScanAlertTitleText() {
    Text(
        text = stringResource(StringResources.Strings.scanAlertTitle)
    )
}
