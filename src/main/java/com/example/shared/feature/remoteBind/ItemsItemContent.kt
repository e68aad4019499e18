/*
 * Renders one grid cell by index. It reads the device at that position, builds its tap and delete
 * callbacks, and passes them with the managing flag to DeviceCard. The scope parameter is accepted
 * but not used.
 */
package com.example.shared.feature.remoteBind

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.shared.feature.remoteBind.domain.FamilyDevice
import com.example.shared.feature.remoteBind.model.RemoteBindViewModel
import com.example.shared.navigraph.event.Event

class ItemsItemContent(
    private val items: List<Any?>,
    private val isManaging: Boolean,
    private val remoteBindViewModel: RemoteBindViewModel,
    private val onClick: (Event) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The cast expects every element of items to be a FamilyDevice; any other element throws
        // ClassCastException.
        val device = items[index] as FamilyDevice
        // Callbacks are remembered so they are only recreated when their inputs change
        val deviceClick = remember(isManaging, remoteBindViewModel, device, onClick) {
            DeviceClickAction(
                isManaging,
                remoteBindViewModel,
                device,
                onClick
            )
        }
        // Removal does not depend on isManaging or onClick, so those values are not keys here.
        val deviceRemove = remember(remoteBindViewModel, device) {
            RemoveDeviceAction(remoteBindViewModel, device)
        }
        DeviceCard(
            device = device,
            isManaging = isManaging,
            onClick = deviceClick,
            onDelete = deviceRemove,
        )
    }
}
