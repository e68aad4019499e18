package cn.synoto.client.peer.push;

import android.content.Context;

import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.peer.client.config.PeerConfig;

import com.google.android.gcm.GCMRegistrar;

/**
 * The client's push registration (written for this project from its callers): it asks GCM for an
 * id (the GCM stand-in answers nothing here) and keeps what a push service hands back.
 */
public class PushManager {

    /** The GCM sender id that registration asks for. */
    public static final String SENDER_ID = "synoto";

    private static PushManager instance;
    private static final PeerConfig config = new PeerConfig();

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public static PeerConfig getConfig(Context context) {
        return config;
    }

    public void init(Context context) {
        if (AppConfig.getInstance(context).getRegistrationIds().isEmpty()) {
            GCMRegistrar.register(context, SENDER_ID);
        }
    }

    public static void handleRegistration(Context context, String registrationId) {
        AppConfig.getInstance(context).setRegistrationId(registrationId);
    }
}
