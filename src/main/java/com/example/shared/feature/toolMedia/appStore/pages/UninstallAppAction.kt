/*
 * Builds an uninstall click handler: system apps only get a toast, and other apps are staged for a
 * confirmation dialog.
 */
package com.example.shared.feature.toolMedia.appStore.pages

import androidx.compose.runtime.MutableState
import com.example.shared.feature.toolMedia.appStore.bean.TVAppInfo
import com.example.shared.foundation.utils.KMPToastUtils

internal fun UninstallAppAction(
    appInfo: TVAppInfo,
    uninstallTarget: MutableState<TVAppInfo?>,
    showUninstallDialog: MutableState<Boolean>
) = {
    if (appInfo.isSystemApp) {
        KMPToastUtils.showToast("系统应用无法卸载")
    } else {
        // The app is stored in shared state so the dialog knows which app to uninstall.
        uninstallTarget.value = appInfo
        showUninstallDialog.value = true
    }
}
