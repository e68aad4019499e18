/*
 * Handles JPush broadcasts by switching on the intent action. Registration ids, custom messages,
 * rich-push callbacks and connection changes are only logged. Received and opened notifications
 * are passed, with their whole extras bundle, to a JPushMessageHandler. The handler is created on
 * the first broadcast with this receiver as its ContextGetter, and the first Context seen is kept
 * so getContext can return it later. Before the action is checked, every call logs all extras
 * through formatExtras. Any exception thrown during handling is caught and printed, so a failure
 * never leaves onReceive.
 */
package com.ralsadex.tcast.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContextHolder;
import unnamed.DebugLogger;
import unnamed.JPushMessageHandler;

public class JpushReceiver extends BroadcastReceiver implements ContextHolder.ContextGetter {
    /**
     * Created on the first onReceive call and kept for the receiver's lifetime.
     */
    private JPushMessageHandler presenter;

    /**
     * The Context from the first broadcast; later broadcasts do not replace it. Null until
     * onReceive has run once.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The handler is given this receiver, so it can reach the stored context through
        // getContext.
        if(presenter== null)
        {
            presenter= new JPushMessageHandler(this);
        }
        // Only the first Context is stored, so getContext keeps returning that one.
        if(this.context == null)
        {
            this.context = context;
        }
        try {
            Bundle bundle = intent.getExtras();

            // If the intent has no extras, bundle is null and formatExtras throws; the catch below
            // then ends the call before any action is handled.
            DebugLogger.getLogger().verbose(
                    "[JpushReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

            // Comparing from the constant side means a null action matches no branch and reaches
            // the final unhandled log instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                DebugLogger.getLogger().verbose("[JpushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                DebugLogger.getLogger().verbose("[JpushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // processCustomMessage only logs the message and extras, so custom messages have
                // no further effect here.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                DebugLogger.getLogger().verbose("接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                DebugLogger.getLogger().verbose("接收到推送下来的通知的ID: " + notifactionId);
                if(presenter!= null)
                {
                    // The handler receives the complete bundle, not only the notification id read
                    // above.
                    presenter.storeReceivedMessage(bundle);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                DebugLogger.getLogger().verbose("用户点击打开了通知");
                //用户点击打开了通知
                if(presenter!= null)
                {
                    presenter.onMessageOpened(bundle);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                DebugLogger.getLogger().verbose("用户收到到RICH PUSH CALLBACK: ");

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                DebugLogger.getLogger().verbose("[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                DebugLogger.getLogger().verbose(" Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            if(e != null)
            {
                e.printStackTrace();
            }

        }

    }

    // 打印所有的 intent extra 数据
    private String formatExtras(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per bundle key. The notification id and the
        // connection flag are read with their int and boolean getters because Bundle.getString
        // returns null for values that are not strings.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if (key.equals("cn.jpush.android.EXTRA")) {
                // An absent or empty EXTRA adds no line at all; it is only logged.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    DebugLogger.getLogger().verbose( "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key becomes its own line, still labelled with the bundle
                    // key. For example, EXTRA {"a":1,"b":"x"} gives "value: [a - 1]" and "value:
                    // [b - x]", because optString turns numbers into text.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // The exception can only come from the JSONObject constructor, so malformed
                    // JSON adds no line for this key.
                    DebugLogger.getLogger().verbose( "Get message extra JSON error!");
                }

            } else {
                // Any other key is read as a string, so a non-string value prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        // Only logs the message text and the raw EXTRA JSON; nothing is parsed or forwarded.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        DebugLogger.getLogger().verbose("processCustomMessage message:" + message);
        DebugLogger.getLogger().verbose("processCustomMessage extras :" + extras);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
