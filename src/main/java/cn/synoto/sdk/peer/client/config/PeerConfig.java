package cn.synoto.sdk.peer.client.config;

import android.content.Context;

import cn.synoto.sdk.common.client.config.AppConfig;

/** How this installation gets its pushes (written for this project from its callers). */
public class PeerConfig {

    /** Push is on once a push service gave this installation an id. */
    public boolean isPushEnabled(Context context) {
        return !AppConfig.getInstance(context).getRegistrationIds().isEmpty();
    }

    /** Several push clients share one account on this device. */
    public boolean isMultiClient(Context context) {
        return false;
    }
}
