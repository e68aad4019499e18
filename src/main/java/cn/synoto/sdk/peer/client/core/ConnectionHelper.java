package cn.synoto.sdk.peer.client.core;

import android.content.Context;

/** Remembers the peer of the last session (written for this project from its caller). */
public class ConnectionHelper {

    private final Context context;

    public ConnectionHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void saveLastPeer(String uid) {
        context.getSharedPreferences("synoto_config", Context.MODE_PRIVATE).edit().putString("last_peer", uid).apply();
    }

    public String getLastPeer() {
        return context.getSharedPreferences("synoto_config", Context.MODE_PRIVATE).getString("last_peer", null);
    }
}
