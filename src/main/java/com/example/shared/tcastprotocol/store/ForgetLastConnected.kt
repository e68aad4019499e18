/*
 * Clears whatever the given LastConnectedDeviceSource holds by calling its clear.
 */
package com.example.shared.tcastprotocol.store

internal suspend fun forgetLastConnected(source: LastConnectedDeviceSource) {
    source.clear()
}
