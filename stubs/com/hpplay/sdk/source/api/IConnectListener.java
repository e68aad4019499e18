// Stand-in for the Lelink (hpplay) casting SDK's IConnectListener (closed SDK, not served):
// connection state of a receiver.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo info, int state);

    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
