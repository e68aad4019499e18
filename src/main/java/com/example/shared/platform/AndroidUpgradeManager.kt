/*
 * Runs an in-app self-upgrade check through the UpgradeSelfApi SDK with the SDK's own UI turned
 * off. Each SDK callback is turned into state changes on AppUpgradeUiState (the update,
 * install-permission and download-progress dialogs) or into a toast. checkVersion first releases
 * any previous instance, then configures a new one, registers the listeners, stores it in
 * upgradeSelfApi and only then starts the update. Dialog buttons later call back into that stored
 * instance to start or cancel the download. release hides all three dialogs and drops the
 * instance.
 */
package com.example.shared.platform

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.example.shared.base.network.config.KMPEnv
import com.example.shared.feature.mine.pages.appUpdate.AppUpgradeUiState
import com.example.shared.feature.mine.pages.appUpdate.UpdateDialogState
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.SettingsUtils
import com.ralsadex.commonupdate.update.listener.ICustomUIListener
import com.ralsadex.upgrade.sdk.core.QueryResult
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfApi
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfCallback

/**
 * Android平台升级管理器实现
 * 基于 tcl-uni-sdk-upgrade-self 封装
 */
object AndroidUpgradeManager {

    private const val TAG = "AndroidUpgradeManager"

    // 生产环境 AppID
    private const val APPID_PRD = "YOUR_APP_ID_PRD"
    // 测试环境 AppID
    private const val APPID_TEST = "YOUR_APP_ID_TEST"

    /**
     * 不在显示更新
     */
    private const val UPDATE_NO_LONGER_SHOW: String = "update_no_longer_show"

    // 内存级别的"不再显示"状态,app重启后重置
    private val hasNoLongerShow = true

    /**
     * The instance the dialog callbacks act on. It is replaced on every checkVersion and set to
     * null by release, so calls made through it afterwards do nothing.
     */
    private var upgradeSelfApi: UpgradeSelfApi? = null

    // ==================== 内部私有方法 ====================

    /**
     *  获取当前 App 的版本号,失败返回-1
     */
    private fun currentAppVersionCode(): Long {
        // The cast throws if the platform context is not an AndroidPlatformContext; only
        // NameNotFoundException is caught below.
        val context = (PlatformContextProvider.getPlatformContext() as AndroidPlatformContext).appContext
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists from API 28 (P); older devices only have the int versionCode,
            // which is widened to Long so both branches compare the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // The -1 fallback makes any server versionCode of 0 or more count as newer in
            // onRequestSuccess.
            KmpLogUtils.w(TAG, "currentAppVersionCode failed: ${e.message}")
            -1L
        }
    }

    /**
     * 获取AppId
     * 根据环境的切换自动自动使用生产或者测试的APPID
     */
    private fun getAppId(): String {
        // The same KMPEnv.isTest flag also turns on the SDK debug mode in checkVersion, so the
        // test AppID always goes with debug logging.
        return if (KMPEnv.isTest) {
            APPID_TEST
        } else {
            APPID_PRD
        }
    }

    /**
     * 打开安装权限设置页面
     */
    private fun openInstallPermissionSettings() {
        val context = (PlatformContextProvider.getPlatformContext() as AndroidPlatformContext).appContext
        val intent = Intent(
            android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:${context.packageName}")
        ).apply {
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // If no activity handles the intent, nothing is opened and the user gets no feedback.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    // ==================== 升级流程控制 ====================

    fun checkVersion() {
        val context = (PlatformContextProvider.getPlatformContext() as AndroidPlatformContext).appContext

        // 先释放之前的实例
        release()

        // 创建 UpgradeSelfApi
        UpgradeSelfApi.Factory.create().apply {
            // init must run before the setters and before startUpdate; the release() call above
            // has already hidden any old dialogs and dropped the previous instance.
            init(context, getAppId())
            setDebugMode(KMPEnv.isTest)
            setDataReport(false)

            // 在`useDefaultUI`是false的情况下,type生效
            // 不传值SDK会以安装包中的channel_code信息为准
            // 安装包中没有channel_code信息再以传入的值为准
            setChannelCode("tv")

            // 设置设备类型(MOBILE表示移动端)
            // 不传值SDK会自动获取设备类型
            setDeviceType("MOBILE")

            // 是否使用默认UI(默认true),使用SDK自带UI/自定义UI(默认false)
            useDefaultUI(false)

            // quitApp only logs; the app is not closed here.
            setUpgradeSelfCallback(object : UpgradeSelfCallback() {
                override fun quitApp() {
                    KmpLogUtils.d(TAG, "UpgradeSelfCallback.quitApp")
                }
            })

            // 自定义ICustomUIListener监听
            // 注意:使用默认UI时不需要处理安装权限申请、下载进度UI等
            setCustomUIListener(object : ICustomUIListener {

                // The status is only logged and does not drive any UI.
                override fun isRunning(status: Int) {
                    // 返回升级状态:
                    // 0:无状态 1:检测中 2:会话中 3:下载中 4:安装中 5:检测完
                    KmpLogUtils.d(TAG, "isRunning: status=$status")
                }

                override fun onDownloadCancel(type: Int, msg: String?) {
                    // type:1 查询接口回调
                    // type:2 弹窗回调
                    KmpLogUtils.d(TAG, "onDownloadCancel: type=$type, msg=$msg")
                    // A cancelled download only hides the progress dialog; upgradeSelfApi is kept.
                    AppUpgradeUiState.hideDownloadProgressDialog()
                }

                override fun onDownloadComplete(type: Int, path: String?) {
                    // type:1 查询接口回调
                    // type:2 弹窗回调
                    // path: 下载完成后的APK文件路径
                    KmpLogUtils.d(TAG, "onDownloadComplete: type=$type, path=$path")

                    // 100%下载完成时,检查文件存在性和大小
                    if (!path.isNullOrEmpty()) {
                        val file = java.io.File(path)
                        // These checks only log the result. Either way the progress dialog is
                        // hidden below, and no install is started from here.
                        if (file.exists() && file.isFile && file.length() > 0) {
                            KmpLogUtils.d(TAG, "onDownloadComplete: APK 存在, size=${file.length()} bytes, canRead=${file.canRead()}, path=$path")
                        } else {
                            KmpLogUtils.e(TAG, "onDownloadComplete: APK 不存在或大小为0! exists=${file.exists()}, isFile=${file.isFile}, length=${file.length()}, path=$path")
                        }
                    } else {
                        KmpLogUtils.e(TAG, "onDownloadComplete: path 为空")
                    }

                    AppUpgradeUiState.hideDownloadProgressDialog()
                }

                override fun onDownloadProgress(tag: Int, progress: Int) {
                    // progress: 下载进度百分比(0-100)
                    KmpLogUtils.d(TAG, "onDownloadProgress: progress=$progress")
                    // 更新下载进度
                    val safeProgress = progress.coerceIn(0, 100)
                    // Progress is clamped to 0..100 before use, so a reported 105 shows as 100 and
                    // -3 shows as 0, against a fixed maximum of 100.
                    AppUpgradeUiState.updateDownloadProgress(safeProgress, 100)
                }

                // Type 1013 only shows a toast and leaves the progress dialog as it is; every
                // other type hides that dialog.
                override fun onError(type: Int, code: Int, msg: String?) {
                    // code: 错误码
                    // msg: 错误信息
                    KmpLogUtils.d(TAG, "onError: type=$type, code=$code, msg=$msg")
                    // 错误提示
                    if (type == 1013) {
                        // 已是最新版本的提示
                        KMPToastUtils.showToast("已是最新版本")
                    } else {
                        AppUpgradeUiState.hideDownloadProgressDialog()
                    }
                }

                override fun onInstallFinish(type: Int) {
                    // type:1 查询接口回调
                    // type:2 弹窗回调
                    KmpLogUtils.d(TAG, "onInstallFinish: type=$type")
                    AppUpgradeUiState.hideDownloadProgressDialog()
                }

                override fun onInstalling(type: Int) {
                    // type:1 查询接口回调
                    // type:2 弹窗回调
                    KmpLogUtils.d(TAG, "onInstalling: type=$type")
                    // 安装过程中
                }

                override fun onRequestInstallPermission(needRequest: Boolean, msg: String?) {
                    // needRequest: 显示或隐藏
                    // msg: 弹窗提示语
                    KmpLogUtils.d(TAG, "onRequestInstallPermission: needRequest=$needRequest, msg=$msg")
                    // With needRequest false the dialog is not shown, and one already open is
                    // hidden. The settings button hides the dialog before leaving the app.
                    if (needRequest) {
                        // A null msg falls back to a default text. onConfirm hides the dialog
                        // before switching to the system settings page, so the dialog is gone when
                        // the user returns.
                        AppUpgradeUiState.showInstallPermissionDialog(
                            title = "提示",
                            message = msg ?: "安装应用需要开启未知来源权限",
                            onConfirm = {
                                AppUpgradeUiState.hideInstallPermissionDialog()
                                openInstallPermissionSettings()
                            },
                            onDismiss = {
                                AppUpgradeUiState.hideInstallPermissionDialog()
                            }
                        )
                    } else {
                        AppUpgradeUiState.hideInstallPermissionDialog()
                    }
                }

                override fun onRequestSuccess(updateInfo: QueryResult.UpdateInfo) {
                    // updateInfo: 包含更新信息的详细数据类
                    KmpLogUtils.d(TAG, "onRequestSuccess: updateInfo=$updateInfo")
                    // 查询成功，自行处理展示内容
                    // 当前最高版本小于等于当前版本 时
                    // 提示用户当前已是最新版本
                    val currentVersionCode = currentAppVersionCode()
                    // Example: server 120 against installed 118 shows no toast and waits for
                    // onShowUpdateDialog; server 118 against installed 118 shows the
                    // latest-version toast.
                    if (updateInfo.versionCode > currentVersionCode) {
                        // 有新版本时,SDK会自动回调onShowUpdateDialog显示更新弹窗
                    } else {
                        // 已是最新版本
                        KMPToastUtils.showToast("已经是最新版本")
                    }
                }

                // forceUpdate is passed on unchanged to startDownload when the user confirms.
                override fun onShowUpdateDialog(forceUpdate: Boolean, content: String?) {
                    // forceUpdate: 是否强制升级
                    // content: 更新提示语
                    KmpLogUtils.d(TAG, "onShowUpdateDialog: forceUpdate=$forceUpdate, content=$content")


                    // 使用低级别的设置进行不再提醒的功能实现
                    val updateNoLongerShow = SettingsUtils.getBoolean(UPDATE_NO_LONGER_SHOW, false)
                    // hasNoLongerShow is a fixed true, so the persisted setting alone decides.
                    // Returning here shows no dialog and starts no download, and the SDK instance
                    // stays held until the next checkVersion or release.
                    if (updateNoLongerShow && hasNoLongerShow) {
                        return
                    }
                    // 显示更新弹窗
                    AppUpgradeUiState.showUpdateDialog(
                        UpdateDialogState(
                            visible = true,
                            forceUpdate = forceUpdate,
                            content = content?.takeIf { it.isNotBlank() } ?: "发现新版本，是否立即更新？",
                            showNoLongerShow = hasNoLongerShow,
                            noLongerShowChecked = updateNoLongerShow,
                            onConfirm = {
                                // 继续拉起下载
                                upgradeSelfApi?.startDownload(forceUpdate)
                                AppUpgradeUiState.hideUpdateDialog()
                            },
                            onDismiss = {
                                // 取消更新
                                this@apply.release()
                                AppUpgradeUiState.hideUpdateDialog()
                            }
                        )
                    )
                }

                // Only logged; no UI is shown for silent updates.
                override fun onSilenceUpdateStart() {
                    // 需要静默安装时的回调
                    KmpLogUtils.d(TAG, "onSilenceUpdateStart")
                }

                // The dialog opens at 0 of 100 and is cancellable. Its cancel button calls
                // cancelDownload, which does nothing if upgradeSelfApi has been cleared.
                override fun onStartDownload(type: Int, isSilence: Boolean) {
                    // type:1 查询接口回调
                    // type:2 弹窗回调
                    // isSilence: 是否静默更新
                    KmpLogUtils.d(TAG, "onStartDownload: type=$type, isSilence=$isSilence")
                    // 开始下载回调
                    AppUpgradeUiState.showDownloadProgressDialog(
                        title = "正在下载更新",
                        0,
                        100,
                        true,
                        onCancel = {
                            // 取消下载
                            cancelDownload()
                            AppUpgradeUiState.hideDownloadProgressDialog()
                        }
                    )
                }

                override fun onStartInstall(type: Int) {
                    // type:1 查询接口回调
                    // type:2 弹窗回调
                    KmpLogUtils.d(TAG, "onStartInstall: type=$type")
                    // 开始安装过程
                }

                override fun onStartRequest() {
                    // 开始请求回调
                    KmpLogUtils.d(TAG, "onStartRequest")
                }
            })

            // 开始升级流程
            upgradeSelfApi = this
            // The instance is stored before startUpdate so that callbacks fired during the update,
            // such as onConfirm, find it through upgradeSelfApi.
            startUpdate()
        }
    }

    /**
     * Does nothing before the first checkVersion or after release.
     */
    fun cancelDownload() {
        upgradeSelfApi?.cancelUpdate()
    }

    /**
     * Dialogs are hidden before the SDK is released. Calling this with no instance held only hides
     * the dialogs again.
     */
    fun release() {
        // 清理升级弹窗状态
        AppUpgradeUiState.hideUpdateDialog()
        AppUpgradeUiState.hideInstallPermissionDialog()
        AppUpgradeUiState.hideDownloadProgressDialog()

        // 清理升级API
        upgradeSelfApi?.release()
        // Clearing the field turns later onConfirm and cancelDownload calls into no-ops.
        upgradeSelfApi = null
    }
}
