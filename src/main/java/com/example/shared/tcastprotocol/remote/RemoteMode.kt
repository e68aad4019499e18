/*
 * Lists the two remote input modes, Touch and Keyboard.
 */
package com.example.shared.tcastprotocol.remote

enum class RemoteMode {
    Touch,
    Keyboard,
}
