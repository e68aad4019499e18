package cn.synoto.sdk.enterprise.client.request;

import android.content.Context;

import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.peer.client.api.PeerClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Leaves customer service on the server (written for this project from its caller, the queue page's
 * loader): a POST to {synoto_host}/enterprise/cs/leave; the answer's notice (the service hours) is
 * kept for the page. The result is the server's code (0 done, 1 not in service hours, 4 not queued).
 */
public class CustomServiceRequest {

    private final Context context;

    public CustomServiceRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public Integer execute() {
        AppConfig config = AppConfig.getInstance(context);
        PeerClient client = new PeerClient(context);
        JSONObject body = new JSONObject();
        try {
            // the account's own id: the page clears the session's uid while it runs
            body.put("uid", config.getAccountId()).put("token", config.getToken());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        int code = client.post("/enterprise/cs/leave", body);
        Object data = client.getLastData();
        if (data instanceof JSONObject && ((JSONObject) data).has("notice")) {
            config.setServiceNotice(((JSONObject) data).optString("notice"));
        }
        return code;
    }
}
