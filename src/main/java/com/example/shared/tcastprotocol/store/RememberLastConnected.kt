/*
 * Persists the given key through the source's save as the last-connected device.
 */
package com.example.shared.tcastprotocol.store

internal suspend fun rememberLastConnected(source: LastConnectedDeviceSource, key: String) {
    source.save(key)
}
