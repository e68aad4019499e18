/*
 * Keeps the state of the three app-upgrade dialogs in one process-wide singleton. Each dialog has
 * a private MutableStateFlow exposed read-only, so observers collect the StateFlow and all changes
 * go through these show, hide and update methods. Each hide replaces the state with a fresh
 * default instance, so old text and callbacks are dropped. The progress dialog is opened with
 * showDownloadProgressDialog, fed by updateDownloadProgress and closed with
 * hideDownloadProgressDialog.
 */
package com.example.shared.feature.mine.pages.appUpdate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AppUpgradeUiState {
    private val _updateDialogState = MutableStateFlow(UpdateDialogState())
    val updateDialogState: StateFlow<UpdateDialogState> = _updateDialogState.asStateFlow()
    
    private val _installPermissionDialogState = MutableStateFlow(InstallPermissionDialogState())
    val installPermissionDialogState: StateFlow<InstallPermissionDialogState> = _installPermissionDialogState.asStateFlow()
    
    private val _downloadProgressDialogState = MutableStateFlow(DownloadProgressDialogState())
    val downloadProgressDialogState: StateFlow<DownloadProgressDialogState> = _downloadProgressDialogState.asStateFlow()
    
    fun showUpdateDialog(state: UpdateDialogState) {
        // visible is forced to true whatever the caller passed, so even a default-constructed
        // state shows the dialog.
        _updateDialogState.value = state.copy(visible = true)
    }
    
    fun hideUpdateDialog() {
        _updateDialogState.value = UpdateDialogState()
    }
    
    fun updateNoLongerShowChecked(checked: Boolean) {
        // copy keeps every other field, including visible, so ticking the box neither opens nor
        // closes the dialog.
        _updateDialogState.value = _updateDialogState.value.copy(noLongerShowChecked = checked)
    }
    
    fun showInstallPermissionDialog(
        title: String = "提示",
        message: String,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit = { hideInstallPermissionDialog() }
    ) {
        _installPermissionDialogState.value = InstallPermissionDialogState(
            visible = true,
            title = title,
            message = message,
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    }
    
    fun hideInstallPermissionDialog() {
        _installPermissionDialogState.value = InstallPermissionDialogState()
    }
    
    fun showDownloadProgressDialog(
        title: String = "正在下载更新",
        progress: Int = 0,
        max: Int = 100,
        canCancel: Boolean = true,
        onCancel: (() -> Unit)? = null
    ) {
        _downloadProgressDialogState.value = DownloadProgressDialogState(
            visible = true,
            title = title,
            progress = progress,
            max = max,
            canCancel = canCancel,
            onCancel = onCancel
        )
    }
    
    /**
     * max defaults to the stored max, and progress is clamped to it: with max 100, progress 150
     * stores 100 and -5 stores 0. A negative max makes coerceIn throw. visible is set true, so an
     * update after a hide reopens the dialog with the default title.
     */
    fun updateDownloadProgress(progress: Int, max: Int = _downloadProgressDialogState.value.max) {
        _downloadProgressDialogState.value = _downloadProgressDialogState.value.copy(
            visible = true,
            progress = progress.coerceIn(0, max),
            max = max
        )
    }
    
    fun hideDownloadProgressDialog() {
        _downloadProgressDialogState.value = DownloadProgressDialogState()
    }
}
