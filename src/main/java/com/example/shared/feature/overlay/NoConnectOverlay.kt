package com.example.shared.feature.overlay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cn.evvitra.ad.inland.support.StringResources
import cn.evvitra.ad.inland.support.dialogDeviceNotConnectCancel
import cn.evvitra.ad.inland.support.dialogDeviceNotConnectConfirm
import cn.evvitra.ad.inland.support.dialogDeviceNotConnectContent
import cn.evvitra.ad.inland.support.dialogDeviceNotConnectTitle
import org.jetbrains.compose.resources.stringResource

/**
 * Top-level vals give every caller the same lambda instance. The string is looked up each time the
 * lambda is composed, not when the val is created.
 */
val notConnectContentLambda: @Composable () -> Unit = {
    Text(text = stringResource(StringResources.Strings.instance.dialogDeviceNotConnectContent))
}

val notConnectTitleLambda: @Composable () -> Unit = {
    Text(text = stringResource(StringResources.Strings.instance.dialogDeviceNotConnectTitle))
}

/**
 * The RowScope receiver lets these fill button content slots, which take RowScope lambdas.
 */
val notConnectCancelLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(StringResources.Strings.instance.dialogDeviceNotConnectCancel))
}

val notConnectConfirmLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(StringResources.Strings.instance.dialogDeviceNotConnectConfirm))
}
