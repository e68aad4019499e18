// Stand-in for Getui's GTIntentService (Getui push SDK, a closed push service): the service the app's
// own receiver extends. No push service is reached: it delivers only what a run sends it, as an intent
// to the app's service with EXTRA_TYPE "clientid" (EXTRA_CLIENT_ID), "transmit" (EXTRA_TASK_ID,
// EXTRA_MESSAGE_ID, EXTRA_PAYLOAD) or "notification" (EXTRA_TITLE, EXTRA_CONTENT; EXTRA_CLICKED).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_TYPE = "gt_type";
    public static final String EXTRA_CLIENT_ID = "gt_client_id";
    public static final String EXTRA_TASK_ID = "gt_task_id";
    public static final String EXTRA_MESSAGE_ID = "gt_message_id";
    public static final String EXTRA_PAYLOAD = "gt_payload";
    public static final String EXTRA_TITLE = "gt_title";
    public static final String EXTRA_CONTENT = "gt_content";
    public static final String EXTRA_CLICKED = "gt_clicked";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String type = intent == null ? null : intent.getStringExtra(EXTRA_TYPE);
        if ("clientid".equals(type)) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        } else if ("transmit".equals(type)) {
            String payload = intent.getStringExtra(EXTRA_PAYLOAD);
            onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(EXTRA_TASK_ID),
                    intent.getStringExtra(EXTRA_MESSAGE_ID), PushManager.getInstance().getClientid(this),
                    payload == null ? new byte[0] : payload.getBytes(StandardCharsets.UTF_8)));
        } else if ("notification".equals(type)) {
            GTNotificationMessage msg = new GTNotificationMessage(intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT));
            if (intent.getBooleanExtra(EXTRA_CLICKED, false)) {
                onNotificationMessageClicked(this, msg);
            } else {
                onNotificationMessageArrived(this, msg);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
