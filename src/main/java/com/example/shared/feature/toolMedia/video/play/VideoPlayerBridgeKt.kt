/*
 * Binds a bridge's command handler for as long as this composable stays in the composition.
 */
@file:JvmName("VideoPlayerBridgeKt")

package com.example.shared.feature.toolMedia.video.play

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
fun BindVideoPlayerCommands(
    bridge: VideoPlayerBridge,
    onCommand: (VideoPlaybackCommand) -> Unit
) {
    // Keying on both bridge and onCommand re-binds the handler whenever either one changes.
    DisposableEffect(bridge, onCommand) {
        bridge.bindCommandHandler(onCommand)
        // Clearing on dispose means commands from a removed player are dropped.
        onDispose {
            bridge.bindCommandHandler(null)
        }
    }
}
