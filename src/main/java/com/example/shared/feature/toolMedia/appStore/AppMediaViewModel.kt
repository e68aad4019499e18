/*
 * Backs a TV app-store screen from two sources: HTTP calls through AppMediaDataSource fill the
 * catalog, detail, category and channel lists, while commands dispatched through TcastStore manage
 * apps and storage on a connected TV. TV replies arrive later on the store's effects stream and
 * are routed by handleTvResponse to the app-list, progress, space and guard handlers. Each piece
 * of state is a private MutableStateFlow exposed read-only, so only this class writes it. Every TV
 * command method first checks that the store reports a Connected state and otherwise returns
 * without sending. The HTTP methods pass the session's clientType and dnum, which are null when
 * there is no connectInfo.
 */
package com.example.shared.feature.toolMedia.appStore

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.feature.toolMedia.appStore.bean.AppBean
import com.example.shared.feature.toolMedia.appStore.bean.AppCategoryInfo
import com.example.shared.feature.toolMedia.appStore.bean.AppDetailInfo
import com.example.shared.feature.toolMedia.appStore.bean.AppDetailTempItemInfo
import com.example.shared.feature.toolMedia.appStore.bean.AppGroupBean
import com.example.shared.feature.toolMedia.appStore.bean.TVAppInfo
import com.example.shared.feature.toolMedia.appStore.dataSource.AppMediaDataSource
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.platform
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.model.TcastResponseCommand
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastEffect
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AppMediaViewModel
 *
 * DataSource: [AppMediaDataSource]（HTTP）
 *
 * TCP: [TcastStore] + [viewModelScope]
 */
class AppMediaViewModel(
    private val tcastStore: TcastStore,
    private val dataSource: AppMediaDataSource,
) : BaseViewModel() {

    // ==================== HTTP State ====================
    private val _appList = MutableStateFlow<List<AppGroupBean>>(emptyList())
    /**
     * Replaced wholesale by each successful requestAppList; a failed request leaves the previous
     * value in place.
     */
    val appList = _appList.asStateFlow()

    /**
     * Null while a detail request is in flight, because requstAppDetail clears it before fetching;
     * it also stays null after a failure or an empty result.
     */
    private val _appDetail = MutableStateFlow<AppDetailInfo?>(null)
    val appDetail = _appDetail.asStateFlow()

    /**
     * Filled by requestAppCategory with every entry named "vip" removed.
     */
    private val _appCategoryList = MutableStateFlow<List<AppCategoryInfo>>(emptyList())
    val appCategoryList = _appCategoryList.asStateFlow()

    // ==================== TV TCP State ====================
    private val _tvAppsList = MutableStateFlow<List<TVAppInfo>>(emptyList())
    /**
     * Rebuilt from each AppListResponse; a successful uninstall removes the entry locally instead
     * of re-querying the TV.
     */
    val tvAppsList = _tvAppsList.asStateFlow()

    private val _tvAppsLoading = MutableStateFlow(false)
    /**
     * Set true by queryTVApps and cleared only when an AppListResponse arrives, so it stays true
     * if the TV never answers.
     */
    val tvAppsLoading = _tvAppsLoading.asStateFlow()

    // ==================== Channel State ====================
    private val _appMoreList = MutableStateFlow<List<AppBean>>(emptyList())
    /**
     * Holds one channel's results; searchMoreApp treats a non-empty list for the same channel as a
     * cache and does not refetch.
     */
    val appMoreList = _appMoreList.asStateFlow()

    private val _categoryAppList = MutableStateFlow<List<AppDetailTempItemInfo>>(emptyList())
    /**
     * Pages for currentCategoryId accumulate here; each successful page is appended, and a
     * category change empties it.
     */
    val categoryAppList = _categoryAppList.asStateFlow()

    private val _categoryIsEndReached = MutableStateFlow(false)
    /**
     * Recomputed from totalElements after each page and reset to false when the category changes.
     */
    val categoryIsEndReached = _categoryIsEndReached.asStateFlow()

    /**
     * Public and writable; changing it from outside decides whether the next searchCategoryApp
     * call is treated as a new category or the next page of the current one.
     */
    var currentCategoryId: String = ""
    var currentChannelId: String = ""
    /**
     * Zero-based index of the next page to request; it advances only when a page result is
     * non-null.
     */
    private var categoryPage = 0
    /**
     * Held so that a request for a different category, channel or detail can cancel the older one.
     */
    private var categoryJob: Job? = null
    private var moreAppJob: Job? = null
    private var detailJob: Job? = null

    /**
     * Lets searchCategoryApp drop a repeat call for the same category while a page is loading.
     */
    private val _categoryLoading = MutableStateFlow(false)
    val categoryLoading = _categoryLoading.asStateFlow()

    // ==================== TV Storage State ====================
    private val _tvStorageAvailableSize = MutableStateFlow(0L)
    /**
     * Starts at 0 and takes availableSpace from each TVSpaceResponse as reported.
     */
    val tvStorageAvailableSize = _tvStorageAvailableSize.asStateFlow()

    // ==================== APK Install Callback ====================
    private var _apkInstallCallback: ((md5: String, status: Int, progress: Int) -> Unit)? = null
    /**
     * Package-to-md5 entries added by installStoreApp when the md5 is non-empty; uninstall and
     * open results carry only a package name and resolve their md5 through it.
     */
    private val _apkInstallPkgToMd5Map: MutableMap<String, String> = mutableMapOf()

    private val _currentConnectedDeviceIp = MutableStateFlow("")
    /**
     * Empty string whenever the connection is not Connected.
     */
    val currentConnectedDeviceDeviceIp = _currentConnectedDeviceIp.asStateFlow()

    /**
     * Both collectors run on viewModelScope, so they live until the view model is cleared.
     */
    init {
        // Collect TCP responses from TV
        viewModelScope.launch {
            // Only TvResponse effects change state; ShowError is just logged and other effect
            // types are ignored.
            tcastStore.effects.collect { effect ->
                when (effect) {
                    is TcastEffect.TvResponse -> handleTvResponse(effect)
                    is TcastEffect.ShowError -> KmpLogUtils.e(TAG, "TV Error: ${effect.error}")
                    else -> {}
                }
            }
        }

        // Watch connection state for IP
        viewModelScope.launch {
            // distinctUntilChanged skips store emissions whose connection state did not change; a
            // Connected state with no device still yields an empty IP.
            tcastStore.state
                .map { it.connectionState }
                .distinctUntilChanged()
                .collect { state ->
                    val ip = (state as? TcastConnectionState.Connected)?.device?.ip ?: ""
                    _currentConnectedDeviceIp.value = ip
                }
        }
    }

    // ==================== TV Response Handler ====================
    private fun handleTvResponse(effect: TcastEffect.TvResponse) {
        // The IP is passed on only to the progress handler.
        val ip = effect.ip
        val response = effect.response

        when (response) {
            is TcastResponseCommand.AppListResponse -> {
                _tvAppsList.value = response.apps.map { info ->
                    TVAppInfo(
                        appName = info.name,
                        packageName = info.packageName,
                        iconUrl = info.iconUrl,
                        size = info.size,
                        isSystemApp = info.isSystemApp,
                    )
                }
                // Clearing the flag here pairs with queryTVApps setting it before the GET command.
                _tvAppsLoading.value = false
            }

            is TcastResponseCommand.AppProgressResponse -> {
                handleTvAppProgressResponse(ip, response)
            }

            is TcastResponseCommand.TVSpaceResponse -> {
                handleTvSpaceResponse(response)
            }

            is TcastResponseCommand.TVGuardResponse -> {
                handleTvGuardResponse(response)
            }

            else -> {
                // Other responses not handled in this ViewModel
                KmpLogUtils.d(TAG, "Unhandled TV response: ${response::class.simpleName}")
            }
        }
    }

    /**
     * Works in two passes: first an md5 is resolved for the response, then a status code and
     * progress are sent to the install callback. The md5 expression has no else branch, so it must
     * cover every progress subtype. For example, Downloading with progress 40 for md5 m calls the
     * callback with (m, 14, 40).
     */
    private fun handleTvAppProgressResponse(ip: String, response: TcastResponseCommand.AppProgressResponse) {
        // Read once so every branch sees the same value; when no install has been started, it is
        // null and progress events only produce analytics and list changes.
        val callback = _apkInstallCallback

        // Resolve md5 from the response or from the package-to-md5 map
        val md5 = when (response) {
            is TcastResponseCommand.AppProgressResponse.InstallStatus -> response.md5
            is TcastResponseCommand.AppProgressResponse.Downloading -> response.md5
            is TcastResponseCommand.AppProgressResponse.Installing -> response.md5
            is TcastResponseCommand.AppProgressResponse.InstallSuccess -> response.md5
            is TcastResponseCommand.AppProgressResponse.InstallFailed -> response.md5
            is TcastResponseCommand.AppProgressResponse.DownloadFailed -> response.md5
            is TcastResponseCommand.AppProgressResponse.UninstallResult -> _apkInstallPkgToMd5Map[response.pkgName] ?: ""
            is TcastResponseCommand.AppProgressResponse.OpenResult -> _apkInstallPkgToMd5Map[response.pkgName] ?: ""
        }

        when (response) {
            is TcastResponseCommand.AppProgressResponse.Downloading -> {
                // Downloading and Installing forward the TV's progress unchanged, with codes 14
                // and 15.
                callback?.invoke(md5, 14, response.progress)
            }

            is TcastResponseCommand.AppProgressResponse.Installing -> {
                callback?.invoke(md5, 15, response.progress)
            }

            is TcastResponseCommand.AppProgressResponse.InstallSuccess -> {
                callback?.invoke(md5, 11, 100)
                // Removes every package mapped to this md5, not only one.
                _apkInstallPkgToMd5Map.entries.removeAll { it.value == md5 }
                // Install outcomes are reported under the same event id as the install, uninstall
                // and open actions, distinguished by operationType.
                DataReport.event("3J8Y2CZUF4", mapOf("appName" to response.apkName, "operationType" to "app_install_ok"))
            }

            is TcastResponseCommand.AppProgressResponse.InstallFailed -> {
                callback?.invoke(md5, 16, 0)
                DataReport.event("3J8Y2CZUF4", mapOf("appName" to response.apkName, "operationType" to "app_install_fail"))
            }

            is TcastResponseCommand.AppProgressResponse.DownloadFailed -> {
                callback?.invoke(md5, 0, 0)
                DataReport.event("3J8Y2CZUF4", mapOf("appName" to response.apkName, "operationType" to "app_install_fail"))
            }

            is TcastResponseCommand.AppProgressResponse.InstallStatus -> {
                // Ignored unless a callback is registered and the md5 is known; the status is
                // mapped to the same codes the dedicated responses use.
                if (callback != null && md5.isNotEmpty()) {
                    when (response.status) {
                        TcastResponseCommand.AppProgressResponse.InstallStatusType.INSTALLED -> {
                            callback.invoke(md5, 11, 100)
                            _apkInstallPkgToMd5Map.entries.removeAll { it.value == md5 }
                        }
                        TcastResponseCommand.AppProgressResponse.InstallStatusType.INSTALLING -> {
                            // Unlike the Installing response, this path always reports progress
                            // 100.
                            callback.invoke(md5, 15, 100)
                        }
                        TcastResponseCommand.AppProgressResponse.InstallStatusType.DENIED -> {
                            callback.invoke(md5, 16, 0)
                        }
                    }
                }
            }

            is TcastResponseCommand.AppProgressResponse.UninstallResult -> {
                if (response.success) {
                    // Filters by package name, so every listed entry with that package is removed.
                    _tvAppsList.value = _tvAppsList.value.filter { it.packageName != response.pkgName }
                    KMPToastUtils.showToast("卸载成功")
                } else {
                    KMPToastUtils.showToast("卸载失败")
                }
            }

            is TcastResponseCommand.AppProgressResponse.OpenResult -> {
                // Success is silent because openAppOnTV already showed a toast when sending.
                if (!response.success) {
                    KMPToastUtils.showToast("打开应用失败")
                }
            }
        }
    }

    private fun handleTvSpaceResponse(response: TcastResponseCommand.TVSpaceResponse) {
        _tvStorageAvailableSize.value = response.availableSpace
    }

    private fun handleTvGuardResponse(response: TcastResponseCommand.TVGuardResponse) {
        // A successful guard reply triggers a storage refresh, which is itself skipped when the TV
        // is disconnected.
        if (response.success) {
            requestTvStorageInfo()
        }
    }

    // ==================== TV Storage ====================
    fun requestTvStorageInfo() {
        if (tcastStore.state.value.connectionState !is TcastConnectionState.Connected) return
        // Dispatch runs on Dispatchers.Default; the reply comes back later through the effects
        // collector.
        viewModelScope.launch(Dispatchers.Default) {
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.GetTVSpaceCmd(1)))
        }
    }

    /**
     * The two commands are independent, and their replies arrive and update state separately.
     */
    fun refreshTVAppsAndStorage() {
        queryTVApps()
        requestTvStorageInfo()
    }

    // ==================== APP on TV ====================
    fun queryTVApps() {
        if (tcastStore.state.value.connectionState !is TcastConnectionState.Connected) return
        viewModelScope.launch(Dispatchers.Default) {
            // Set inside the coroutine just before dispatch, so right after the call returns the
            // flag may still read false.
            _tvAppsLoading.value = true
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.AppManagerCmd("GET")))
        }
    }

    fun uninstallAppOnTV(packageName: String, appName: String) {
        if (tcastStore.state.value.connectionState !is TcastConnectionState.Connected) return
        viewModelScope.launch(Dispatchers.Default) {
            // The payload is the action and package joined by ">>"; the analytics event is sent
            // after dispatch whatever the TV later replies.
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.AppManagerCmd("UNINSTALL>>$packageName")))
            DataReport.event("3J8Y2CZUF4", mapOf("appName" to appName, "operationType" to "app_uninstall"))
        }
    }

    fun openAppOnTV(packageName: String, appName: String) {
        if (tcastStore.state.value.connectionState !is TcastConnectionState.Connected) return
        viewModelScope.launch(Dispatchers.Default) {
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.AppManagerCmd("OPEN>>$packageName")))
            DataReport.event("3J8Y2CZUF4", mapOf("appName" to appName, "operationType" to "app_open_tv"))
            // The toast is switched to Main here because this coroutine runs on Default.
            withContext(Dispatchers.Main) {
                KMPToastUtils.showToast("正在打开应用")
            }
        }
    }

    // ==================== Phone to TV Install ====================
    fun installStoreApp(
        baseInfo: AppDetailTempItemInfo,
        onStatusUpdate: (md5: String, status: Int, progress: Int) -> Unit,
    ) {
        // Checks run in order (package name, then download URL, then connection); each failure
        // logs, toasts and returns before the callback is stored.
        val pkg = baseInfo.packageName
        if (pkg.isNullOrBlank()) {
            KmpLogUtils.w(TAG, "installStoreApp: packageName is null/blank, title=${baseInfo.title}")
            KMPToastUtils.showToast("应用信息不完整，无法推送")
            return
        }
        val title = baseInfo.title ?: ""
        val apkUrl = baseInfo.appUrl
        if (apkUrl.isNullOrBlank()) {
            KmpLogUtils.w(TAG, "installStoreApp: appUrl is null/blank, pkg=$pkg")
            KMPToastUtils.showToast("应用下载地址缺失，无法推送")
            return
        }
        val versionCode = baseInfo.versionCode
        val apkSize = baseInfo.size
        val specialChannel = 1
        // A missing md5 becomes an empty string, which is still embedded in the payload.
        val appMd5 = baseInfo.md5 ?: ""

        if (tcastStore.state.value.connectionState !is TcastConnectionState.Connected) {
            KmpLogUtils.w(TAG, "installStoreApp: not connected, pkg=$pkg")
            KMPToastUtils.showToast("请先连接电视")
            return
        }
        // Stored before launching so that replies arriving later find the callback.
        _apkInstallCallback = onStatusUpdate
        // Without an md5, later uninstall and open results for this package resolve to an empty
        // md5.
        if (appMd5.isNotEmpty()) _apkInstallPkgToMd5Map[pkg] = appMd5

        viewModelScope.launch(Dispatchers.Default) {
            try {
                withContext(Dispatchers.Main) {
                    // The first status, 14 with progress 0, is reported before the command is
                    // sent.
                    onStatusUpdate(appMd5, 14, 0)
                }
                // Fields are joined by ">>" in order: package, title, URL, channel, version code,
                // size and md5, followed by trailing separators. For example, package a.b, title
                // T, URL u, version 3, size 100 and md5 m give
                // "INSTALL>>a.b>>T>>u>>1>>3>>100>>m>>>>>>".
                val cmdPayload = "INSTALL>>$pkg>>$title>>$apkUrl>>$specialChannel>>$versionCode>>$apkSize>>$appMd5>>>>>>"
                tcastStore.dispatch(TcastAction.SendCommand(
                    TcastRequestCommand.AppManagerCmd(cmdPayload),
                ))
                DataReport.event("3J8Y2CZUF4", mapOf("appName" to title, "operationType" to "app_install"))
            } catch (_: Exception) {
                withContext(Dispatchers.Main) {
                    onStatusUpdate(appMd5, 0, 0)
                }
            }
        }
    }

    // ==================== App Store (HTTP) ====================
    fun requestAppCategory() {
        // Runs on viewModelScope's default dispatcher; a failure is dropped silently and leaves
        // the list unchanged.
        viewModelScope.launch {
            val session = tcastStore.state.value.connectInfo
            dataSource.requestAppCategory(session?.clientType, session?.dnum).onSuccess { data ->
                _appCategoryList.value = data.result.filter { it.name != "vip" }
            }
        }
    }

    fun requestAppList() {
        viewModelScope.launch {
            val session = tcastStore.state.value.connectInfo
            // The grouped list in data.data replaces the previous one as is.
            dataSource.requestAppList(session?.clientType, session?.dnum).onSuccess { data ->
                _appList.value = data.data
            }
        }
    }

    /**
     * A null package returns without clearing the current detail; otherwise any earlier detail
     * request is cancelled first.
     */
    fun requstAppDetail(packageName: String?) {
        if (packageName == null) return
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            // Cleared first so the screen never shows the previous app's detail while the new one
            // loads.
            _appDetail.value = null
            val session = tcastStore.state.value.connectInfo
            val result = dataSource.requestAppDetail(session?.clientType, session?.dnum, packageName)
            // A request replaced by a newer one ends here, with no failure toast.
            ensureActive()
            result
                .onSuccess { data ->
                    val info = data.result
                    // A successful response with no result leaves the detail null and shows no
                    // toast.
                    if (info != null) {
                        _appDetail.value = info
                        val baseInfo = info.baseInfo
                        KmpLogUtils.i(TAG, "requstAppDetail success pkg=${baseInfo?.packageName} title=${baseInfo?.title} version=${baseInfo?.versionName}")
                    }
                }
                .onFailure { e ->
                    KmpLogUtils.e(TAG, "requstAppDetail failed pkg=$packageName err=${e.message}")
                    KMPToastUtils.showToast("应用信息加载失败，请稍后重试")
                }
        }
    }

    /**
     * Repeated calls with the same category fetch successive pages of 20; a different category
     * starts again from page 0.
     */
    fun searchCategoryApp(categoryId: String) {
        // A call for the same category while a page is still loading is ignored rather than queued.
        if (_categoryLoading.value && categoryId == currentCategoryId) return
        // Switching category cancels the old job and resets the page, the end flag and the list
        // before anything is fetched.
        if (categoryId != currentCategoryId) {
            categoryJob?.cancel()
            categoryPage = 0
            _categoryIsEndReached.value = false
            _categoryAppList.value = emptyList()
        }
        // For the same category, the job is replaced without cancelling, since the loading check
        // above has already dropped calls made while a page is in flight.
        currentCategoryId = categoryId
        categoryJob = viewModelScope.launch {
            _categoryLoading.value = true
            val session = tcastStore.state.value.connectInfo
            dataSource.searchCategoryApp(session?.clientType, session?.dnum, platform(), categoryId, categoryPage, 20)
                .onSuccess { data ->
                    val pageData = data.result
                    if (pageData != null) {
                        // For example, with 45 total elements: after page 0, 45 < 20 is false;
                        // after page 1, 45 < 40 is false; after page 2, 45 < 60 is true, so the
                        // end is reached.
                        _categoryIsEndReached.value = pageData.totalElements < (categoryPage + 1) * 20
                        _categoryAppList.value = _categoryAppList.value + pageData.content
                        categoryPage++
                    }
                    // Cleared even when the page is null, so a later call retries the same page.
                    _categoryLoading.value = false
                }
                .onFailure { if (isActive) _categoryLoading.value = false }
        }
    }

    /**
     * A new channel cancels the previous job and clears the list; the same channel with a
     * non-empty list returns at once, and with an empty list it fetches again.
     */
    fun searchMoreApp(channelId: String, type: Int) {
        if (currentChannelId != channelId) {
            moreAppJob?.cancel()
            _appMoreList.value = emptyList()
        } else if (_appMoreList.value.isNotEmpty()) return
        currentChannelId = channelId
        moreAppJob = viewModelScope.launch {
            val session = tcastStore.state.value.connectInfo
            // type is passed through unchanged; on success the channel's list replaces the old
            // one, and a failure leaves it empty.
            dataSource.searchMoreApp(session?.clientType, session?.dnum, platform(), type, channelId)
                .onSuccess { data -> _appMoreList.value = data.data }
        }
    }

    companion object {
        /**
         * Log tag shared by every log call in this class.
         */
        const val TAG = "AppMediaViewModel"
    }
}
