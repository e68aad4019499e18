/*
 * Deletes a device. It first selects the device in the view model, then asks the view model to
 * remove it. On success it reloads the data with an empty map; otherwise it shows the returned
 * error message as a toast.
 */
package com.example.shared.feature.remoteBind

import com.example.shared.feature.remoteBind.domain.FamilyDevice
import com.example.shared.feature.remoteBind.model.RemoteBindViewModel
import com.example.shared.foundation.utils.KMPToastUtils

class RemoveDeviceAction(
    private val remoteBindViewModel: RemoteBindViewModel,
    private val device: FamilyDevice,
) : () -> Unit {
    override fun invoke() {
        remoteBindViewModel.selectDevice(device)
        remoteBindViewModel.removeDevice { success, errorMsg ->
            if (success) {
                remoteBindViewModel.loadData(emptyMap())
            } else {
                KMPToastUtils.showToast(errorMsg)
            }
        }
    }
}
