/*
 * Handles callbacks from the Getui push SDK. Only the transmitted-message callback does real work.
 * It sends a receipt for the message, decodes the payload as JSON with title, content and jump
 * keys, saves the message, and shows a notification whose pending intent carries the raw payload.
 * The other callbacks only log or do nothing.
 */
package com.ralsadex.tcast.getui;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotificationHelper;
import unnamed.PushNotificationHelper;

public class GeTuiIntentService extends GTIntentService {

    private String tag = "GeTuiIntentService";

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }


    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d(tag, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        Log.d(tag, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);
        // The receipt above is sent before this check, so a message with no payload is still
        // acknowledged.
        if (payload == null) {
            Log.e(tag, "receiver payload = null");
        } else {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.d(tag, "receiver payload = " + data);
            try {
                JSONObject object = new JSONObject(data);
                // getString throws JSONException when a key is absent or null, so a payload
                // missing title, content or jump is neither saved nor shown; jump is only logged
                // here.
                String title = object.getString("title");
                String content = object.getString("content");
                String jump = object.getString("jump");
                Log.d(tag, "title = " + title);
                Log.d(tag, "content = " + content);
                Log.d(tag, "jump = " + jump);
                PushNotificationHelper.saveMessage(messageid, title, content, data);
                NotificationHelper helper = new NotificationHelper(this);
                // The pending intent gets the whole payload text and the message id, not the
                // parsed fields.
                helper.showNotification(title, content, PushNotificationHelper.buildPendingIntent(this, data, messageid));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(tag, "----------------------------------------------------------------------------------------------");
    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(tag, "onReceiveClientId -> " + "clientid = " + clientid);

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(tag, "onReceiveOnlineState");
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(tag, "onReceiveCommandResult");
    }

    /**
     * Notification arrival and click events from the SDK are ignored; this class posts its own
     * notifications from transmitted messages.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }
}
