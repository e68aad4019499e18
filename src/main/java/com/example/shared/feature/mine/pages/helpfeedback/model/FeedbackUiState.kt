/*
 * Immutable snapshot of the feedback form: chosen type, text inputs, picked images, dialog and
 * submit flags, uploaded URLs and a log-upload choice.
 */
package com.example.shared.feature.mine.pages.helpfeedback.model

import com.example.shared.feature.toolMedia.bean.MediaAsset

/**
 * Being a data class, fields change through copy(); defaults give a blank form with a preset type
 * label and log upload on.
 */
data class FeedbackUiState(
    val selectedType: String = "功能异常",
    val description: String = "",
    val contact: String = "",
    val images: List<MediaAsset> = emptyList(),
    val showPicker: Boolean = false,
    val showSuccess: Boolean = false,
    val submitting: Boolean = false,
    val uploadedUrls: List<String> = emptyList(),
    val uploadLog: Boolean = true,
)
