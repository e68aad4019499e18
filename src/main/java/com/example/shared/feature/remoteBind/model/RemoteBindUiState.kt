/*
 * Immutable screen state whose defaults describe the first render: Loading page, no data, no
 * selection, no snapshot, tick 0, both flags off. Every property is val, so a new state comes only
 * from copy with changed values.
 */
package com.example.shared.feature.remoteBind.model

import com.example.shared.feature.remoteBind.domain.FamilyDevice
import com.example.shared.feature.remoteBind.domain.FamilyInfoData

data class RemoteBindUiState(
    val pageState: RemoteBindPageState = RemoteBindPageState.Loading,
    val errorMessage: String? = null,
    val familyData: FamilyInfoData? = null,
    val selectedDevice: FamilyDevice? = null,
    val snapshotUrl: String? = null,
    val snapshotTick: Long = 0L,
    val isRefreshingSnapshot: Boolean = false,
    val showShareSheet: Boolean = false
)
