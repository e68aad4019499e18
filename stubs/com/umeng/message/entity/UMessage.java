// Stand-in for Umeng push's com.umeng.message.entity.UMessage (closed, not served): a push
// message read from its JSON.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public final String msg_id;
    public final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        msg_id = json.optString("msg_id");
    }
}
