package cn.synoto.sdk.peer.client.push;

import android.content.Context;

/** A push service's registration callbacks (written for this project from its implementer, GCMIntentService). */
public interface PushListener {

    void onRegistered(Context context, String registrationId);

    void onUnregistered(Context context);
}
