// Stand-in for the Lelink (hpplay) SDK's mirror state callback (a closed SDK, not served).
package com.hpplay.callback;

public interface MirrorStateCallback {
    void onMirrorStarting();

    void onMirrorFailed();

    void onMirrorDisconnected();

    void onMirrorConnected();
}
