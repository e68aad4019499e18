package cn.synoto.client.peer.activity.base;

import android.widget.Toast;

import cn.synoto.client.R;

/**
 * The controlled side's session screen (written for this project from its subclass,
 * RemoteControlledActivity): the same state, chat and hang-up as the controlling side; this side
 * answers the peer connection, and shows each remote key it gets (no system key is injected: the
 * app has no such rights).
 */
public class RemoteControlledActivityBase extends RemoteControlActivityBase {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_controlled;
    }

    @Override
    protected void startPeerConnection() {
        // The peer's offer is answered by the session.
    }

    @Override
    public void onControl(String key) {
        Toast.makeText(this, getString(R.string.remote_key_received, key), Toast.LENGTH_SHORT).show();
    }
}
