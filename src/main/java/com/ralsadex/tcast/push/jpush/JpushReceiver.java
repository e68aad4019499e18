/*
 * Receives JPush broadcasts and sorts them by intent action. Three actions are forwarded to
 * PushManager, each with its own pair of notification and clicked flags. The registration,
 * rich-push, connection and unknown actions are only logged. The whole body runs inside one catch
 * for Exception, so any failure while reading extras or handling a message is printed and the
 * broadcast ends quietly.
 */
package com.ralsadex.tcast.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.push.PushManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = JpushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every broadcast, before the action is checked.
            LogUtils.d(TAG, "极光推送: onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here. It is not sent to PushManager, which
                // reads it from JPushInterface on demand.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.d(TAG, "极光推送: 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "极光推送: 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // A custom message is passed as not a notification and not clicked.
                handleMessage(bundle, false, false);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "极光推送: 接收到推送下来的通知");
                // A received notification is flagged as a notification that has not been clicked.
                handleMessage(bundle, true, false);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d(TAG, "极光推送: 用户点击打开了通知");
                // An opened notification sets both flags, which lets handlers tell a user tap
                // apart from a plain arrival.
                handleMessage(bundle, true, true);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d(TAG, "极光推送: 用户收到到RICH PUSH CALLBACK: ");

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.d(TAG, "极光推送:" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(TAG, "极光推送: Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleMessage(Bundle bundle, boolean notification, boolean clicked) {
        String messageId = bundle.getString("cn.jpush.android.MSG_ID");
        // The JPush extra string becomes the payload. PushManager parses it as JSON and keeps only
        // its "jump" value.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String content = bundle.getString("cn.jpush.android.ALERT");
        LogUtils.d(TAG, "MessageId=" + messageId + ", Payload=" + extra);
        PushManager.get().handleJPushMessage(messageId, title,content,extra, notification, clicked);
    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id is read as an int and the connection flag as a boolean, since
            // these keys are not read as strings.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds no line at all.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.d("This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key of the extra JSON gets its own line. For example,
                    // {"jump":"x"} appends "key:cn.jpush.android.EXTRA, value: [jump - x]".
                    // Malformed JSON is logged and left out of the result.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - "
                                + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtils.d("Get message extra JSON error!");
                }
            } else {
                // Every other key is read as a string.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
