/*
 * Stores the new vibration SwitchMode in the source, then sends an analytics event through
 * DataReport with position, source and a state label chosen by checked.
 */
package com.example.shared.feature.mine

import com.example.shared.feature.mine.model.SwitchMode
import com.example.shared.feature.mine.pref.RemoteControllerVibratorSource
import com.example.shared.foundation.dataReport.DataReport

internal suspend fun reportVibratorSwitch(source: RemoteControllerVibratorSource, checked: Boolean) {
    source.changeSwitch(
        if (checked) {
            SwitchMode.On
        } else {
            SwitchMode.Off
        }
    )
    // Runs only after changeSwitch returns; if that call throws, no event is reported.
    DataReport.event(
        "3E54023342",
        mapOf(
            "position" to "遥控器震动反馈",
            "source" to "我的",
            "switchState" to (if (checked) "遥控器震动反馈-开" else "遥控器震动反馈-关")
        )
    )
}
