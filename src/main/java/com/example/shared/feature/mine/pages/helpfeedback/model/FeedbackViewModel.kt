/*
 * Keeps the feedback form in one StateFlow that the input handlers update, and controls whether
 * the image picker is shown after a permission check. requestImagePicker reads the image
 * permission status. It either opens the picker at once or asks for permission and opens it only
 * on a Granted or Limited result. submit uploads each picked image in turn, then an optional log
 * file, then sends the feedback with the URLs that succeeded and a cast device id read from
 * TcastStore. A successful submit sets showSuccess, and dismissSuccess later clears it and hands
 * the submitted fields to onSubmit.
 */
package com.example.shared.feature.mine.pages.helpfeedback.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.mine.pages.helpfeedback.data.FeedbackRepository
import com.example.shared.feature.toolMedia.bean.MediaAsset
import com.example.shared.feature.toolMedia.bean.MediaPermissionCallback
import com.example.shared.feature.toolMedia.bean.PermissionMediaType
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.PlatformPermission
import com.example.shared.platform.platformIsIOS
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 意见反馈页 ViewModel。
 *
 * 职责：
 *  - 管理表单状态（问题类型、描述文字、联系方式、图片列表、是否上传日志）
 *  - 申请相册权限并控制图片选择器的显示
 *  - 图片与日志上传完成后提交反馈
 *  - 提交成功后设置 [FeedbackUiState.showSuccess]
 */
class FeedbackViewModel(
    private val platformPermission: PlatformPermission,
    private val feedbackRepository: FeedbackRepository,
    private val tcastStore: TcastStore
) : BaseViewModel() {

    private companion object {
        const val TAG = "FeedbackViewModel"
    }

    /**
     * This is the single source of form state; every handler goes through update, so each change
     * is applied to the latest value rather than to a stale copy.
     */
    private val _uiState = MutableStateFlow(FeedbackUiState())
    val uiState: StateFlow<FeedbackUiState> = _uiState.asStateFlow()

    fun onTypeSelected(type: String) {
        _uiState.update { it.copy(selectedType = type) }
    }

    fun onDescriptionChange(text: String) {
        // Text longer than 200 characters is ignored, not cut short: pasting 201 characters leaves
        // the previous description unchanged.
        if (text.length <= 200) {
            _uiState.update { it.copy(description = text) }
        }
    }

    fun onContactChange(text: String) {
        _uiState.update { it.copy(contact = text) }
    }

    fun onUploadLogChange(checked: Boolean) {
        _uiState.update { it.copy(uploadLog = checked) }
    }

    fun onImagesPicked(images: List<MediaAsset>) {
        // The picked list replaces the current images rather than adding to them, and the picker
        // is closed in the same update.
        _uiState.update { it.copy(images = images, showPicker = false) }
    }

    fun removeImage(asset: MediaAsset) {
        // List minus removes only the first element equal to asset, so one duplicate entry stays
        // if the same asset appears twice.
        _uiState.update { it.copy(images = it.images - asset) }
    }

    fun requestImagePicker() {
        val status = platformPermission.getPermissionStats(PermissionMediaType.Image)

        // Granted and Limited both open the picker directly, so partial photo access counts as
        // enough.
        when (status) {
            PermissionState.Granted, PermissionState.Limited -> openPicker()

            PermissionState.NotDetermined -> {
                requestPermissionAndOpen()
            }

            // On iOS a denied status only shows a toast, while on other platforms the permission
            // is requested again.
            PermissionState.Denied -> {
                if (platformIsIOS()) {
                    // iOS 不弹框，直接 Toast 引导去设置
                    sendUiEvent(UiEvent.ShowToast("请在系统设置中开启相册权限"))
                } else {
                    // Android 可以尝试再次申请权限
                    requestPermissionAndOpen()
                }
            }

            else -> sendUiEvent(UiEvent.ShowToast("请在系统设置中开启相册权限"))
        }
    }

    private fun requestPermissionAndOpen() {
        platformPermission.requestPermission(
            PermissionMediaType.Image,
            object : MediaPermissionCallback {
                override fun onPermissionResult(granted: PermissionState) {
                    // The result is handled inside viewModelScope, so it is not applied once that
                    // scope is cancelled; any result other than Granted or Limited does nothing,
                    // with no toast.
                    viewModelScope.launch {
                        if (granted == PermissionState.Granted || granted == PermissionState.Limited) {
                            openPicker()
                        }
                    }
                }
            }
        )
    }

    private fun openPicker() {
        _uiState.update { it.copy(showPicker = true) }
    }

    fun dismissPicker() {
        _uiState.update { it.copy(showPicker = false) }
    }

    /** 提交成功弹框关闭回调 */
    var onSubmit: ((type: String, description: String, contact: String, images: List<String>) -> Unit)? =
        null

    /**
     * showSuccess is cleared first, and the callback then reads the form fields, which submit
     * never resets, so they still hold the submitted values and the uploaded URLs.
     */
    fun dismissSuccess() {
        _uiState.update { it.copy(showSuccess = false) }
        val current = _uiState.value
        onSubmit?.invoke(
            current.selectedType,
            current.description,
            current.contact,
            current.uploadedUrls
        )
    }

    /**
     * 提交反馈（含图片批量上传）
     *
     * 流程：
     * 1. 顺序上传所有已选图片，收集成功和失败结果
     * 2. 无论上传成功多少张（包括 0 张），均继续提交反馈
     * 3. 提交成功：展示成功弹框
     * 4. 提交失败：展示 Toast 错误提示
     *
     * 容错策略：图片上传失败不阻断主流程
     */
    fun submit() {
        val current = _uiState.value
        // A tap is ignored while a submission is running or the success dialog is open; the
        // snapshot taken here is what gets sent, so later edits are not included.
        if (current.submitting || current.showSuccess) return

        viewModelScope.launch {
            _uiState.update { it.copy(submitting = true) }

            // 1. 依次上传图片，失败不阻断主流程（只统计，不 throw）
            val urls = mutableListOf<String>()
            // Images are uploaded one at a time and in order. If the second of three fails, urls
            // holds the first and third URLs and submission continues.
            current.images.forEach { image ->
                KmpLogUtils.d(
                    TAG,
                    "submit: uploading image assetId=${image.id}"
                )
                val uploadResult = feedbackRepository.uploadImage(image)
                if (uploadResult.isSuccess) {
                    urls.add(uploadResult.getOrThrow())
                }
                uploadResult.exceptionOrNull()?.let { e ->
                    KmpLogUtils.e(
                        TAG,
                        "submit: upload image fail assetId=${image.id} err=${e.message}"
                    )
                }
            }

            KmpLogUtils.d(
                TAG,
                "submit: image upload complete, successCount=${urls.size}, totalCount=${current.images.size}"
            )

            // 1.5 日志上传（可选），结果单独作为日志地址提交
            val logUrls = mutableListOf<String>()
            // The log file is uploaded only when the checkbox is on, and a failed upload is logged
            // and then left out.
            if (current.uploadLog) {
                val logResult = feedbackRepository.uploadLogFile()
                if (logResult.isSuccess) {
                    val logUrl = logResult.getOrThrow()
                    logUrls.add(logUrl)
                    KmpLogUtils.d(TAG, "submit: log upload success url=$logUrl")
                }
                logResult.exceptionOrNull()?.let { e ->
                    KmpLogUtils.e(TAG, "submit: log upload fail: ${e.message}")
                }
            }

            // 2. 捕获投屏设备 DeviceId
            val tcastState = tcastStore.state.value
            val rawTvDeviceId =
                tcastState.connectInfo?.tvDeviceId
            // The device id is kept only while connected and when it is non-blank and not the
            // literal text "null" in any letter case. For example, "NULL" or "  " both become
            // null.
            val tvDeviceId = if (tcastState.connectionState is TcastConnectionState.Connected &&
                rawTvDeviceId != null && rawTvDeviceId.isNotBlank() && !rawTvDeviceId.equals("null", ignoreCase = true)
            ) {
                rawTvDeviceId
            } else {
                null
            }

            // 3. 提交反馈（列表为空时传 null）
            val urlsParam = urls.takeIf { it.isNotEmpty() }
            val logUrlsParam = logUrls.takeIf { it.isNotEmpty() }
            // An empty URL list is sent as null, not as an empty list, so with no images imgUrls
            // is null.
            val submitResult = feedbackRepository.submitFeedback(
                type = current.selectedType,
                content = current.description,
                linkPhone = current.contact,
                imgUrls = urlsParam,
                logUrls = logUrlsParam,
                deviceId = tvDeviceId
            )

            // Success clears submitting but sets showSuccess, which keeps submit blocked until
            // dismissSuccess runs; urls are stored for the onSubmit callback.
            if (submitResult.isSuccess) {
                _uiState.update {
                    it.copy(
                        showSuccess = true,
                        submitting = false,
                        uploadedUrls = urls
                    )
                }
                // With 2 of 3 images uploaded this logs a partial count, but the result shown to
                // the user is the same.
                if (urls.size < current.images.size) {
                    KmpLogUtils.d(
                        TAG,
                        "submit: feedback submitted with partial images (${urls.size}/${current.images.size})"
                    )
                } else {
                    KmpLogUtils.d(
                        TAG,
                        "submit: feedback submitted successfully with ${urls.size} images"
                    )
                }
            }
            // On failure only the submitting flag is reset, so the form keeps its values and the
            // user can retry after the toast.
            submitResult.exceptionOrNull()?.let { error ->
                KmpLogUtils.e(
                    TAG,
                    "submit: feedback submission fail: ${error.message}"
                )
                _uiState.update {
                    it.copy(
                        submitting = false
                    )
                }
                sendUiEvent(UiEvent.ShowToast("反馈提交失败，请重试"))
            }
        }
    }
}
