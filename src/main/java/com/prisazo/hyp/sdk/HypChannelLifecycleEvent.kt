/*
 * Lists channel lifecycle events, from host attach and detach through foreground, background,
 * close request and shutdown.
 */
package com.prisazo.hyp.sdk

enum class HypChannelLifecycleEvent {
    HostAttached,
    HostDetached,
    AppForeground,
    AppBackground,
    CloseRequested,
    Shutdown
}
