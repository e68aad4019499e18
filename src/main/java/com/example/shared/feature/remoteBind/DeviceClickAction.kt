/*
 * Turns a tap on a device card into a no-argument callback: outside managing mode it selects the
 * device in the view model, emits the my-device event through onClick, then logs a report event
 * with a fixed button name.
 */
package com.example.shared.feature.remoteBind

import com.example.shared.feature.remoteBind.domain.FamilyDevice
import com.example.shared.feature.remoteBind.model.RemoteBindViewModel
import com.example.shared.feature.remoteBind.navigraph.RemoteBindEvent
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.navigraph.event.Event

class DeviceClickAction(
    private val isManaging: Boolean,
    private val remoteBindViewModel: RemoteBindViewModel,
    private val device: FamilyDevice,
    private val onClick: (Event) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // In managing mode the tap is ignored entirely, so no selection, navigation or report
        // happens.
        if (!isManaging) {
            remoteBindViewModel.selectDevice(device)
            onClick(RemoteBindEvent.RemoteMyDevice)
            DataReport.event("3J8Y2H8X85",
                mapOf("buttonName" to "设置按钮-我的电视"))
        }
    }
}
