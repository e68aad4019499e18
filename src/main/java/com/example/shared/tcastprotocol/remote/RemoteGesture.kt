/*
 * Lists the touch gestures a remote can report; TcastRemoteCommandMapper.fromGesture turns each
 * one into a key-code command.
 */
package com.example.shared.tcastprotocol.remote

sealed interface RemoteGesture {
    data object FlingLeft : RemoteGesture
    data object FlingRight : RemoteGesture
    data object FlingUp : RemoteGesture
    data object FlingDown : RemoteGesture
    data object SingleTap : RemoteGesture
    data object DoubleTap : RemoteGesture
}
