/*
 * Cancels a support session in the background: each intent's session_id extra goes to
 * PeerClient.cancelSession with false, using the application context.
 */
package cn.synoto.sdk.peer.client.service;

import android.app.IntentService;
import android.content.Intent;

import cn.synoto.sdk.peer.client.api.PeerClient;

public class SupportRequestCancel extends IntentService {
    public SupportRequestCancel() {
        super(SupportRequestCancel.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String sessionId = intent.getStringExtra("session_id");
        PeerClient client = new PeerClient(getApplicationContext());
        client.cancelSession(sessionId, false);
    }
}
