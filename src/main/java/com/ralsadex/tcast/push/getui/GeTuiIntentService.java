/*
 * Receives GeTui SDK callbacks. Only two of them do work: transparent message data and new client
 * ids, both forwarded to PushManager. The other callbacks only log or do nothing.
 */
package com.ralsadex.tcast.push.getui;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.push.PushManager;

import java.nio.charset.StandardCharsets;

/**
 * 个推消息接收服务
 */
public class GeTuiIntentService extends GTIntentService {

    private static final String TAG = GeTuiIntentService.class.getSimpleName();

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtils.d(TAG, "个推：onReceiveMessageData -> taskId=" + msg.getTaskId() + "; messageId=" + msg.getMessageId() + "; clientId=" + msg.getClientId() + "; payload=" + new String(msg.getPayload(), StandardCharsets.UTF_8));
        // The message id passed on is "messageId taskId" joined by a space, so both GeTui ids
        // travel in one string. The payload bytes are decoded as UTF-8, and the message is flagged
        // as neither a notification nor clicked.
        PushManager.get().handleMessage(msg.getMessageId() + " " + msg.getTaskId(),
                new String(msg.getPayload(), StandardCharsets.UTF_8), false, false);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.d(TAG, "个推：onReceiveClientId -> clientid = " + clientid);
        // A new id is pushed through PushManager's subject, so subscribers see ids issued after
        // init.
        PushManager.get().updateClientId(clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.d(TAG, "个推：onReceiveOnlineState");
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.d(TAG, "个推：onReceiveCommandResult");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtils.d(TAG, "个推：onNotificationMessageArrived");

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtils.d(TAG, "个推：onNotificationMessageClicked");
    }


}
