/*
 * Turns remote buttons and gestures into TcastRequestCommand values, with no state held between
 * calls. fromAction returns a nullable command: navigation and volume buttons become key codes,
 * brightness buttons become brightness commands, several buttons become intent commands that carry
 * the JSON strings defined at the bottom, and five buttons map to null. fromGesture never returns
 * null and reuses the D-pad and back key codes, so swipes and taps drive the same keys as the
 * wheel buttons. Callers must check fromAction's result for null before sending it.
 */
package com.example.shared.tcastprotocol.remote

import com.example.shared.tcastprotocol.model.TcastRequestCommand

/**
 * Maps remote actions and gestures to T-Cast request commands.
 */
object TcastRemoteCommandMapper {
    /**
     * The when has no else branch, so adding a RemoteAction constant stops compilation until it is
     * mapped here. For example, WheelLeft becomes KeyCode(13) through RemoteKeyCodes.DPAD_LEFT.
     */
    fun fromAction(action: RemoteAction): TcastRequestCommand? = when (action) {
        RemoteAction.Power -> TcastRequestCommand.KeyCode(RemoteKeyCodes.POWER)
        RemoteAction.Home -> TcastRequestCommand.KeyCode(RemoteKeyCodes.HOME)
        RemoteAction.Menu -> TcastRequestCommand.KeyCode(RemoteKeyCodes.MENU)
        RemoteAction.WheelLeft -> TcastRequestCommand.KeyCode(RemoteKeyCodes.DPAD_LEFT)
        RemoteAction.WheelRight -> TcastRequestCommand.KeyCode(RemoteKeyCodes.DPAD_RIGHT)
        RemoteAction.WheelUp -> TcastRequestCommand.KeyCode(RemoteKeyCodes.DPAD_UP)
        RemoteAction.WheelDown -> TcastRequestCommand.KeyCode(RemoteKeyCodes.DPAD_DOWN)
        RemoteAction.WheelCenter -> TcastRequestCommand.KeyCode(RemoteKeyCodes.DPAD_CENTER)
        RemoteAction.Back -> TcastRequestCommand.KeyCode(RemoteKeyCodes.BACK)
        RemoteAction.VolumeDown -> TcastRequestCommand.KeyCode(RemoteKeyCodes.VOLUME_DOWN)
        RemoteAction.VolumeUp -> TcastRequestCommand.KeyCode(RemoteKeyCodes.VOLUME_UP)
        // Brightness goes through its own command type with a string argument, not through a key
        // code.
        RemoteAction.BrightnessUp -> TcastRequestCommand.SendBrightnessCmd("2")
        RemoteAction.BrightnessDown -> TcastRequestCommand.SendBrightnessCmd("3")
        // These five actions produce no command, so a caller gets null and must either handle them
        // locally or send nothing.
        RemoteAction.Keyboard,
        RemoteAction.Voice,
        RemoteAction.Speed,
        RemoteAction.Quality,
        RemoteAction.Screenshot -> null
        // Intent actions pass a whole JSON payload string from the constants below as the command
        // argument.
        RemoteAction.History -> TcastRequestCommand.SendIntentCmd(SCREEN_HISTORY_INTENT)
        // Disk clearing uses a guard command with a fixed integer argument rather than an intent.
        RemoteAction.DiskClear -> TcastRequestCommand.TVGuardCmd(1)
        RemoteAction.SignalSource -> TcastRequestCommand.SendIntentCmd(SOURCE_INTENT)
        RemoteAction.Wifi -> TcastRequestCommand.SendIntentCmd(NETWORK_INTENT)
        RemoteAction.User -> TcastRequestCommand.SendIntentCmd(USER_INTENT)
        RemoteAction.Setting -> TcastRequestCommand.SendIntentCmd(SETTING_INTENT)
        RemoteAction.USB -> TcastRequestCommand.SendIntentCmd(USB_INTENT)
    }

    /**
     * The when covers every case of the sealed interface without an else branch, so the result is
     * never null. SingleTap sends DPAD_CENTER like WheelCenter, and DoubleTap sends BACK like the
     * Back button.
     */
    fun fromGesture(gesture: RemoteGesture): TcastRequestCommand = when (gesture) {
        RemoteGesture.FlingLeft -> TcastRequestCommand.KeyCode(RemoteKeyCodes.DPAD_LEFT)
        RemoteGesture.FlingRight -> TcastRequestCommand.KeyCode(RemoteKeyCodes.DPAD_RIGHT)
        RemoteGesture.FlingUp -> TcastRequestCommand.KeyCode(RemoteKeyCodes.DPAD_UP)
        RemoteGesture.FlingDown -> TcastRequestCommand.KeyCode(RemoteKeyCodes.DPAD_DOWN)
        RemoteGesture.SingleTap -> TcastRequestCommand.KeyCode(RemoteKeyCodes.DPAD_CENTER)
        RemoteGesture.DoubleTap -> TcastRequestCommand.KeyCode(RemoteKeyCodes.BACK)
    }

    /**
     * Each payload maps a package name under intentParamsMap to entries keyed by a numeric string.
     * Each entry gives action, category, component (cls and pkg), extraList, flagList and
     * launchType.
     */
    private const val SCREEN_HISTORY_INTENT =
        """{"intentParamsMap":{"com.tcl.cyberui":{"0":{"action":"com.tcl.cyberui.RECENTS","category":null,"component":{"cls":null,"pkg":"com.tcl.cyberui"},"extraList":null,"flagList":null,"launchType":1}}}}"""

    /**
     * This payload has entries for two packages, and the second package has two entries, under
     * keys "0" and "40000".
     */
    private const val SOURCE_INTENT =
        """{"intentParamsMap":{"com.tcl.sourcemananger":{"0":{"action":"com.tcl.insrc.SHOW_WINDOW","category":null,"component":{"cls":"com.tcl.insrc.ShowWindowService","pkg":"com.tcl.sourcemananger"},"extraList":null,"flagList":null,"launchType":0}},"com.tcl.settings":{"0":{"action":"com.tcl.settings.SHOW_WINDOW","category":null,"component":{"cls":null,"pkg":"com.tcl.settings"},"extraList":[{"key":"Type","type":0,"value":"Source"},{"key":"ITEM","type":0,"value":"source_manager"},{"key":"MOTION","type":0,"value":"ENTER"}],"flagList":null,"launchType":0},"40000":{"action":"com.tcl.insrc.SHOW_WINDOW","category":null,"component":{"cls":"com.tcl.insrc.ShowWindowService","pkg":"com.tcl.settings"},"extraList":null,"flagList":null,"launchType":0}}}}"""

    /**
     * extraList entries each carry a key, a type and a string value, here Type, ITEM and MOTION.
     */
    private const val NETWORK_INTENT =
        """{"intentParamsMap":{"com.tcl.settings":{"0":{"action":"com.tcl.settings.SHOW_WINDOW","category":null,"component":{"cls":null,"pkg":"com.tcl.settings"},"extraList":[{"key":"Type","type":0,"value":"Settings"},{"key":"ITEM","type":0,"value":"network_wifi"},{"key":"MOTION","type":0,"value":"ENTER"}],"flagList":null,"launchType":0}}}}"""

    private const val USER_INTENT =
        """{"intentParamsMap":{"com.ralsadex.usercenter":{"0":{"action":"android.app.action.MAIN","category":"android.app.category.LAUNCHER","component":{"cls":"com.ralsadex.usercenter.WelcomActivity","pkg":"com.ralsadex.usercenter"},"extraList":null,"flagList":null,"launchType":1}}}}"""

    /**
     * Same shape as NETWORK_INTENT but without the ITEM extra.
     */
    private const val SETTING_INTENT =
        """{"intentParamsMap":{"com.tcl.settings":{"0":{"action":"com.tcl.settings.SHOW_WINDOW","category":null,"component":{"cls":null,"pkg":"com.tcl.settings"},"extraList":[{"key":"Type","type":0,"value":"Settings"},{"key":"MOTION","type":0,"value":"ENTER"}],"flagList":null,"launchType":0}}}}"""

    private const val USB_INTENT =
        """{"intentParamsMap":{"com.ralsadex.ui_mediaCenter":{"0":{"action":"android.app.action.MAIN","category":"android.app.category.LAUNCHER","component":{"cls":"com.ralsadex.ui_mediaCenter.main.MainActivity","pkg":"com.ralsadex.ui_mediaCenter"},"extraList":null,"flagList":null,"launchType":1}}}}"""

    private const val CLEAR_INTENT =
        """{"intentParamsMap":{"com.tcl.tvweishi":{"0":{"action":"com.tcl.tvweishi.intent.action.one_key_clean","category":null,"component":{"cls":null,"pkg":"com.tcl.tvweishi"},"extraList":null,"flagList":null,"launchType":1}},"com.tcl.guard":{"0":{"action":"android.intent.action.speedup","category":null,"component":{"cls":null,"pkg":"com.tcl.guard"},"extraList":null,"flagList":null,"launchType":1}}}}"""
}
