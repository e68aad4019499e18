package com.example.shared.feature.toolMedia.document

import androidx.compose.runtime.Composable
import com.example.shared.feature.toolMedia.video.list.PermissionPlaceholder

/**
 * Shown instead of a file list while file access is refused: asks for the permission again
 * through the document view model.
 */
@Composable
fun AndroidTCastEmptyView(viewModel: DocumentViewModel) {
    PermissionPlaceholder("需要授予文件访问权限才能使用此功能") { viewModel.requestDocumentPermission() }
}
