/*
 * Holds the integer key codes that TcastRemoteCommandMapper wraps in TcastRequestCommand.KeyCode
 * for D-pad, navigation, power and volume keys.
 */
package com.example.shared.tcastprotocol.remote

object RemoteKeyCodes {
    const val DPAD_UP = 11
    const val DPAD_DOWN = 12
    const val DPAD_LEFT = 13
    const val DPAD_RIGHT = 14
    const val DPAD_CENTER = 15
    const val BACK = 16
    const val MENU = 18
    const val HOME = 19
    const val POWER = 20
    const val VOLUME_UP = 21
    const val VOLUME_DOWN = 22
}
