/*
 * Lists every button a remote screen can send; TcastRemoteCommandMapper.fromAction maps each one
 * to a request command or to null.
 */
package com.example.shared.tcastprotocol.remote

enum class RemoteAction {
    Power,
    Home,
    Screenshot,
    Menu,
    WheelLeft,
    WheelRight,
    WheelUp,
    WheelDown,
    WheelCenter,
    Back,
    VolumeDown,
    VolumeUp,
    Keyboard,
    Voice,
    Speed,
    Quality,
    History,
    DiskClear,
    SignalSource,
    Wifi,
    User,
    Setting,
    USB,
    BrightnessUp,
    BrightnessDown,
}
