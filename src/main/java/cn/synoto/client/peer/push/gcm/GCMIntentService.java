/*
 * Handles GCM registration callbacks and keeps the push state in AppConfig in step with them. When
 * an id arrives, the stored push state is cleared and the id is reported through PeerClient. The
 * id is stored only if that report succeeds; otherwise the calling thread sleeps one minute and
 * asks GCMRegistrar to register again. In both cases PushManager.handleRegistration receives the
 * id, and unregistering clears the push state once more.
 */
package cn.synoto.client.peer.push.gcm;

import android.content.Context;
import android.text.TextUtils;

import cn.synoto.client.peer.push.PushManager;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.util.ResponseUtils;
import cn.synoto.sdk.peer.client.api.PeerClient;
import cn.synoto.sdk.peer.client.push.PushListener;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

public class GCMIntentService extends GCMBaseIntentService implements PushListener {

    @Override
    public void onRegistered(Context context, String registerId) {

        AppConfig config = AppConfig.getInstance(context);
        config.clearPushState();
        // The cleared state is committed before the request, so it stays cleared even when the
        // report fails.
        config.commitChanges();
        PeerClient client = new PeerClient(context);
        if (ResponseUtils.isSuccess(client.sendRequest(registerId, NetworkUtils.getNetworkType(context), 1))) {
            config.setRegistrationId(registerId);
        } else {
            // retry the registration after one minute
            try {
                Thread.sleep(1 * 60 * 1000);
                GCMRegistrar.register(context, PushManager.SENDER_ID);
            } catch (InterruptedException e) {
            }

        }
        PushManager.handleRegistration(context, registerId);
    }

    protected String[] getRegisteredIds(Context context) {

        AppConfig config = AppConfig.getInstance(context);
        String registerIds = config.getRegistrationIds();

        // A null or empty stored value still gives a one-element array, never a zero-length one,
        // while "a,b" splits into two ids.
        return TextUtils.isEmpty(registerIds) ? new String[] {
            ""
        } : TextUtils.split(registerIds, ",");
    }

    @Override
    public void onUnregistered(Context context) {

        AppConfig config = AppConfig.getInstance(context);
        config.clearPushState();
    }

}
