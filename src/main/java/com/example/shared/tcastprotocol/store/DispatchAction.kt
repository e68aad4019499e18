/*
 * Routes each TcastAction variant to one matching TcastStoreImpl call, passing along the action's
 * fields; SetAppForeground has an empty branch, so it changes nothing here.
 */
package com.example.shared.tcastprotocol.store

internal suspend fun dispatchAction(store: TcastStoreImpl, action: TcastAction) {
    when (action) {
        is TcastAction.Connect -> store.connect(action.device, action.silent)
        is TcastAction.Disconnect -> store.disconnect(action.byUser)
        is TcastAction.SendCommand -> store.enqueueCommand(action.command)
        // Data-free actions are objects, matched by equality rather than with is.
        TcastAction.StartDiscovery -> store.startDiscovery()
        TcastAction.StopDiscovery -> store.stopDiscovery()
        is TcastAction.SendRemoteAction -> store.sendRemoteAction(action.action)
        is TcastAction.SendRemoteGesture -> store.sendRemoteGesture(action.gesture)
        TcastAction.ClearError -> store.clearError()
        TcastAction.ClearDevices -> store.clearDevices()
        is TcastAction.SetAppForeground -> {}
    }
}
