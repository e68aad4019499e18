/*
 * Turns a Boolean toggle state into a SwitchMode, with true giving On and false giving Off, and
 * passes it to the source's changeSwitch.
 */
package com.example.shared.feature.mine

import com.example.shared.feature.mine.model.SwitchMode
import com.example.shared.feature.mine.pref.CustomAdSource

internal suspend fun changeCustomAdSwitch(source: CustomAdSource, checked: Boolean) {
    source.changeSwitch(
        if (checked) {
            SwitchMode.On
        } else {
            SwitchMode.Off
        }
    )
}
