/*
 * Four page states; RemoteBindUiState starts at Loading, its default value.
 */
package com.example.shared.feature.remoteBind.model

enum class RemoteBindPageState {
    Loading,
    Error,
    Empty,
    Content
}
