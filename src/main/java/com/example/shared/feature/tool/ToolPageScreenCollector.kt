/*
 * Collects maps and acts only when the "type" entry equals "300": it then asks AppDeeplink for a
 * remote invite and forwards a non-null result as RemoteBindEvent.RemoteBind through onClick. All
 * other maps are ignored.
 */
package com.example.shared.feature.tool

import com.example.shared.deeplink.AppDeeplink
import com.example.shared.feature.remoteBind.navigraph.RemoteBindEvent
import com.example.shared.navigraph.event.Event
import kotlinx.coroutines.flow.FlowCollector

internal class ToolPageScreenCollector<T>(private val onClick: (Event) -> Unit) :
    FlowCollector<Map<String, String>> {
    override suspend fun emit(value: Map<String, String>) {
        if (value["type"] == "300") {
            val ticket = AppDeeplink.consumeRemoteInvite()
            if (ticket != null) {
                onClick(RemoteBindEvent.RemoteBind(ticket))
            }
        }
    }

}
