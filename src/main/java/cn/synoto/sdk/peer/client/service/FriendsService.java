/*
 * Handles background intents for the friends list: the update action refreshes a PeerClient, and
 * the rcc_cancel action removes one friend row from the contacts provider after checking that
 * peer's status.
 */
package cn.synoto.sdk.peer.client.service;

import android.app.IntentService;
import android.content.Intent;

import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.ResponseUtils;
import cn.synoto.sdk.common.client.model.ContactProvider;
import cn.synoto.sdk.SdkManager;
import cn.synoto.sdk.peer.client.api.PeerClient;

import java.util.HashMap;

public class FriendsService extends IntentService {

    public FriendsService() {
        super(FriendsService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PeerClient client = new PeerClient(this);
        // Actions are matched with equals on getAction, so each intent must carry an action;
        // actions other than update and rcc_cancel fall through and do nothing.
        if (intent.getAction().equals("update")) {
            client.refresh();

            AppConfig cfg = AppConfig.getInstance(this);
            if (cfg.isUpdateEnabled()) {
                HashMap<String, String> request = new HashMap<String, String>(3);
                request.put("UID", SdkManager.UID);
                request.put("CID", SdkManager.CID);
                request.put("PID", "telecontrol");
            }
        } else if (intent.getAction().equals("rcc_cancel")) {

            String uid = intent.getStringExtra("uid");
            if (uid == null || uid.isEmpty()) {
                getContentResolver().delete(ContactProvider.ContactTable.FRIENDS.contentUri, "uid='"
                        + intent.getStringExtra("uid") + "'", null);
            } else {
                // The friend row is deleted only when the status call returns a valid result or
                // code 25; any other code leaves the friend in place.
                int result = client.getStatus(uid);
                if (ResponseUtils.isValid(result) || ResponseUtils.getCode(result) == 25) {
                    getContentResolver().delete(ContactProvider.ContactTable.FRIENDS.contentUri, "uid=?",
                            new String[]{uid});
                }
            }
        }

    }

}
