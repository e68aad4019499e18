/*
 * Loads the device's local APK list, pushes one APK to a connected TV and turns the TV's progress
 * replies into status updates for the list. A push checks the item's metadata and the connection
 * first. It then registers the file with the local HTTP server, builds a download URL and
 * dispatches an INSTALL command through the TcastStore. Replies come back as store effects
 * collected in init and are routed through handleTvResponse to the most recently registered
 * callback, keyed by the APK's MD5. The callback and the package-to-MD5 map are set by
 * pushApkToTV, so progress replies are only reported after a push.
 */
package com.example.shared.feature.toolMedia.apkPush

import androidx.lifecycle.viewModelScope
import com.example.shared.base.http.KtorServerManager
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.toolMedia.bean.LocalAppItem
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.MediaFetcher
import com.example.shared.platform.getConnectedWifiIP
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.model.TcastResponseCommand
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastEffect
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApkPushViewModel(
    private val mediaFetcher: MediaFetcher,
    private val tcastStore: TcastStore,
    private val serverManager: KtorServerManager
) : BaseViewModel() {

    /**
     * Filled by requestApkList. updateApkItemStatus swaps in a new list rather than mutating
     * items, so collectors receive a fresh value.
     */
    private val _apkList = MutableStateFlow<List<LocalAppItem>>(emptyList())
    val apkList: StateFlow<List<LocalAppItem>> = _apkList.asStateFlow()

    /**
     * Holds a single callback, and each push replaces it, so replies for an earlier push are
     * reported through the latest one. It is null before the first push, and replies arriving then
     * are dropped.
     */
    private var _apkInstallCallback: ((String, Int, Int) -> Unit)? = null
    /**
     * UninstallResult and OpenResult carry only a package name, so this map recovers their MD5.
     * Pushes with a null package name are all stored under the same blank key and overwrite each
     * other.
     */
    private val _apkInstallPkgToMd5Map = mutableMapOf<String, String>()

    init {
        // Collection runs for the view model's lifetime, and every effect other than TvResponse is
        // ignored.
        viewModelScope.launch {
            tcastStore.effects.collect { effect ->
                if (effect is TcastEffect.TvResponse) handleTvResponse(effect)
            }
        }
    }

    /**
     * Only AppProgressResponse is acted on; any other response type is logged and dropped.
     */
    private fun handleTvResponse(effect: TcastEffect.TvResponse) {
        val ip = effect.ip
        val response = effect.response

        if (response is TcastResponseCommand.AppProgressResponse) {
            handleTvAppProgressResponse(ip, response)
            return
        }

        KmpLogUtils.d("Apk push", "ApkPush unhandled TV response: ${response::class.simpleName}")
    }

    // Status codes passed to the callback: 14 transferring, 15 installing, 16 install failed, 11 installed, 0 failed
    private fun handleTvAppProgressResponse(ip: String, response: TcastResponseCommand.AppProgressResponse) {
        // Used as an expression, this when must cover every subtype. A package that was never
        // pushed from here yields an empty MD5.
        val apkMd5 = when (response) {
            is TcastResponseCommand.AppProgressResponse.Downloading -> response.md5
            is TcastResponseCommand.AppProgressResponse.DownloadFailed -> response.md5
            is TcastResponseCommand.AppProgressResponse.Installing -> response.md5
            is TcastResponseCommand.AppProgressResponse.InstallFailed -> response.md5
            is TcastResponseCommand.AppProgressResponse.InstallSuccess -> response.md5
            is TcastResponseCommand.AppProgressResponse.InstallStatus -> response.md5
            is TcastResponseCommand.AppProgressResponse.UninstallResult -> _apkInstallPkgToMd5Map[response.pkgName] ?: ""
            is TcastResponseCommand.AppProgressResponse.OpenResult -> _apkInstallPkgToMd5Map[response.pkgName] ?: ""
        }

        // Copied into a local so the null check in the InstallStatus branch smart-casts it for the
        // direct invoke calls.
        val status = _apkInstallCallback
        when (response) {
            is TcastResponseCommand.AppProgressResponse.Downloading -> {
                status?.invoke(apkMd5, 14, response.progress)
            }
            is TcastResponseCommand.AppProgressResponse.DownloadFailed -> {
                status?.invoke(apkMd5, 0, 0)
                DataReport.event("3J8Y2CZUF4", mapOf("appName" to response.apkName, "operationType" to "app_install_fail"))
            }
            is TcastResponseCommand.AppProgressResponse.Installing -> {
                status?.invoke(apkMd5, 15, response.progress)
            }
            is TcastResponseCommand.AppProgressResponse.InstallFailed -> {
                status?.invoke(apkMd5, 16, 0)
                DataReport.event("3J8Y2CZUF4", mapOf("appName" to response.apkName, "operationType" to "app_install_fail"))
            }
            is TcastResponseCommand.AppProgressResponse.InstallSuccess -> {
                status?.invoke(apkMd5, 11, 100)
                // Removes every package mapped to this MD5, not just one entry.
                _apkInstallPkgToMd5Map.entries.removeAll { it.value == apkMd5 }
                DataReport.event("3J8Y2CZUF4", mapOf("appName" to response.apkName, "operationType" to "app_install_ok"))
            }
            is TcastResponseCommand.AppProgressResponse.InstallStatus -> {
                // Unlike the other branches, this one reports nothing when the MD5 is empty.
                if (status != null && apkMd5.isNotEmpty()) {
                    when (response.status) {
                        TcastResponseCommand.AppProgressResponse.InstallStatusType.INSTALLED -> {
                            status.invoke(apkMd5, 11, 100)
                            _apkInstallPkgToMd5Map.entries.removeAll { it.value == apkMd5 }
                        }
                        TcastResponseCommand.AppProgressResponse.InstallStatusType.INSTALLING -> {
                            // Reports progress 100 here, whereas Installing passes through the
                            // TV's own progress value.
                            status.invoke(apkMd5, 15, 100)
                        }
                        TcastResponseCommand.AppProgressResponse.InstallStatusType.DENIED -> {
                            status.invoke(apkMd5, 16, 0)
                        }
                    }
                }
            }
            is TcastResponseCommand.AppProgressResponse.UninstallResult -> { }
            is TcastResponseCommand.AppProgressResponse.OpenResult -> { }
        }
    }

    /**
     * The checks run in order: metadata, MD5, then path. Each failure logs, shows a toast and
     * returns without calling onStatusUpdate. A missing connection raises ShowNotConnectDialog
     * before any state is touched.
     */
    fun pushApkToTV(item: LocalAppItem, onStatusUpdate: (String, Int, Int) -> Unit) {
        val appInfo = item.localAppInfo ?: run {
            KmpLogUtils.w("ApkPushViewModel", "pushApkToTV: localAppInfo is null")
            KMPToastUtils.showToast("APK 信息缺失，无法推送")
            return
        }
        val md5 = appInfo.appPathMd5
        if (md5.isNullOrBlank()) {
            KmpLogUtils.w("ApkPushViewModel", "pushApkToTV: appPathMd5 is null/blank, name=${appInfo.appName}")
            KMPToastUtils.showToast("APK 校验码缺失，无法推送")
            return
        }
        val appPath = appInfo.appPath
        if (appPath.isNullOrBlank()) {
            KmpLogUtils.w("ApkPushViewModel", "pushApkToTV: appPath is null/blank, md5=$md5")
            KMPToastUtils.showToast("APK 文件路径缺失，无法推送")
            return
        }
        val appName = appInfo.appName ?: ""
        val pkgName = appInfo.pkgName ?: ""
        // Strips everything except digits and dots, so "12.5 MB" becomes "12.5"; a null size
        // becomes "0".
        val appSize = appInfo.appSize?.replace(Regex("[^0-9.]"), "") ?: "0"

        if (tcastStore.state.value.connectionState !is TcastConnectionState.Connected) {
            sendUiEvent(UiEvent.ShowNotConnectDialog)
            return
        }

        // Set before the launch, so replies arriving right after the command is dispatched already
        // find the callback and mapping.
        _apkInstallCallback = onStatusUpdate
        _apkInstallPkgToMd5Map[pkgName] = md5

        // Server registration and IP lookup run on IO, and every user-facing callback or toast
        // switches back to Main.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                serverManager.registerApk(md5, appPath)
                val localIp = getConnectedWifiIP(null)
                val downloadUrl = serverManager.prepareRouteUrl("apk", md5, localIp)

                // An empty URL is treated as a local server failure and reported with status 0.
                if (downloadUrl.isEmpty()) {
                    KmpLogUtils.e("ApkPushViewModel", "pushApkToTV: prepare apk url failed, md5=$md5")
                    withContext(Dispatchers.Main) {
                        KMPToastUtils.showToast("本地服务启动失败，请重试")
                        onStatusUpdate(md5, 0, 0)
                    }
                    return@launch
                }

                withContext(Dispatchers.Main) {
                    onStatusUpdate(md5, 14, 0)
                }

                // Fields are joined by ">>". For example, package "com.a", name "A", URL U, size
                // "12.5" and MD5 M give "INSTALL>>com.a>>A>>U>>2>>0>>12.5>>>>M", with an empty
                // field before the MD5.
                val command = "INSTALL>>$pkgName>>$appName>>$downloadUrl>>2>>0>>" +
                    "$appSize>>>>$md5"
                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.AppManagerCmd(command)))
                DataReport.event("3J8Y2CZUF4", mapOf("appName" to appName, "operationType" to "app_install"))

            } catch (e: Exception) {
                // Any exception from registration, URL preparation or dispatch ends up here and is
                // reported as status 0.
                KmpLogUtils.e("ApkPushViewModel", "pushApkToTV: exception md5=$md5 msg=${e.message}")
                withContext(Dispatchers.Main) {
                    KMPToastUtils.showToast("推送失败：${e.message ?: "未知错误"}")
                    onStatusUpdate(md5, 0, 0)
                }
            }
        }
    }

    /**
     * A null result from the fetcher clears the list instead of keeping the old one.
     */
    fun requestApkList() {
        viewModelScope.launch {
            val apkList = mediaFetcher.getApkLists()
            _apkList.value = apkList ?: emptyList()
        }
    }

    /**
     * Updates every item whose MD5 matches, and items without localAppInfo never match.
     */
    fun updateApkItemStatus(md5: String, status: Int, progress: Int) {
        _apkList.value = _apkList.value.map { item ->
            if (item.localAppInfo?.appPathMd5 == md5) {
                item.copy(status = status, progress = progress)
            } else {
                item
            }
        }
    }

    companion object {
        private const val TAG = "ApkPushViewModel"
    }
}
