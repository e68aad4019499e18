/*
 * Receives the package's startup broadcast, whose action is the package name plus
 * ".rc.REQUEST_STARTUP". The broadcast goes either to an Interceptor or to the startup activity.
 * register binds a receiver to a context and raises a shared priority counter, so newer
 * registrations get ordered broadcasts first; unregister reverses this and restores the keyguard.
 * Every broadcast wakes the screen first and ends with the raw push message extra removed from the
 * intent. For client type 6, a push message that is intercepted or fails to launch an activity is
 * reported to Umeng as dismissed.
 */
package cn.synoto.client.peer.receiver;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.synoto.sdk.ClientIds;
import cn.synoto.sdk.SdkManager;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class StartUpReceiver extends BroadcastReceiver {

    /**
     * Once set, it replaces the default activity launch for each broadcast.
     */
    public interface Interceptor {
        public void intercept(Context context, Intent intent);
    }

    private Interceptor interceptor;
    private Context context;
    /**
     * When true, an Activity registration context is moved to the front before the interceptor
     * runs.
     */
    private boolean bringToFront = true;
    /**
     * Priority for the next registration; each register raises it by one and each unregister
     * lowers it by one.
     */
    private static int sRegisterCount = 1;
    private KeyguardManager.KeyguardLock keyguardLock;

    public static StartUpReceiver register(Context context, Interceptor interceptor) {

        StartUpReceiver startUpReceiver = new StartUpReceiver();
        startUpReceiver.interceptor = interceptor;
        startUpReceiver.context = context;
        String action = getStartupAction(context);
        IntentFilter intentFilter = new IntentFilter(action);
        intentFilter.setPriority(sRegisterCount++);

        context.registerReceiver(startUpReceiver, intentFilter);
        return startUpReceiver;
    }

    public static StartUpReceiver register(Context context, Interceptor interceptor,
            boolean bringToFront) {

        StartUpReceiver startUpReceiver = register(context, interceptor);
        startUpReceiver.bringToFront = bringToFront;
        return startUpReceiver;
    }

    /**
     * With intercept set, installs AbortingInterceptor so matching ordered broadcasts stop at this
     * receiver. Otherwise no interceptor is set and the receiver launches the startup activity
     * itself.
     */
    public static StartUpReceiver registerWithDefault(Context context,
            boolean intercept,
            boolean bringToFront) {

        StartUpReceiver startUpReceiver = register(context, null, bringToFront);
        if (intercept) {
            startUpReceiver.interceptor = startUpReceiver.new AbortingInterceptor();
        }

        return startUpReceiver;
    }

    private void wakeUpScreen(Context context) {

        PowerManager powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // The wake lock is acquired and released at once only to turn the screen on; the keyguard
        // lock is kept so unregister can restore it.
        PowerManager.WakeLock dimWakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE,
                "PushStartUpReceiver");
        dimWakeLock.acquire();
        dimWakeLock.release();

        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardLock == null) {
            keyguardLock = keyguardManager.newKeyguardLock("PushStartUpReceiver");
        }
        keyguardLock.disableKeyguard();
    }

    public static void unregister(Context context, StartUpReceiver startUpReceiver) {

        startUpReceiver.interceptor = null;
        startUpReceiver.context = null;
        if (startUpReceiver.keyguardLock != null) {
            startUpReceiver.keyguardLock.reenableKeyguard();
            startUpReceiver.keyguardLock = null;
        }
        context.unregisterReceiver(startUpReceiver);
        sRegisterCount--;
    }

    /**
     * Rebuilds the UMessage from its JSON and reports it as clicked when ignore is true, dismissed
     * otherwise. An empty string, any client type other than 6, or invalid JSON sends nothing, and
     * the invalid-JSON case only logs.
     */
    private void trackPushMessage(Context context, String messageJsonString, boolean ignore,
            String ext) {

        if (!TextUtils.isEmpty(messageJsonString)
                && ClientIds.getClientType(context) == 6) {
            try {
                JSONObject msgJsonObj = new JSONObject(messageJsonString);
                UMessage msg = new UMessage(msgJsonObj);

                if (ignore) {
                    UTrack.getInstance(context).trackMsgClick(msg);
                } else {
                    UTrack.getInstance(context).trackMsgDismissed(msg);
                }

                Log.i("PushStartUpReceiver",
                        "track ignore to umeng push. " + ext);
            } catch (JSONException e) {
                Log.i("PushStartUpReceiver", e.getMessage());
            }
        }
    }

    @NonNull
    private static String getStartupAction(Context context) {

        return context.getPackageName() + ".rc.REQUEST_STARTUP";
    }

    class AbortingInterceptor implements Interceptor {

        @Override
        public void intercept(Context context, Intent intent) {

            StartUpReceiver.this.interceptBroadcast(context, intent);
        }

    }

    /**
     * abortBroadcast has effect only during an ordered broadcast, where it stops lower-priority
     * receivers. The push message is then tracked as dismissed.
     */
    public void interceptBroadcast(Context context, Intent intent) {

        abortBroadcast();
        Log.d("PushStartUpReceiver", "consumeAndAbort: intercept " + getAbortBroadcast());

        trackPushMessage(context,
                intent.getStringExtra("internal_message_original:synoto"),
                false, "intercept");
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("PushStartUpReceiver", "onReceive , " + interceptor);

        wakeUpScreen(context);

        if (interceptor != null) {

            if (bringToFront && this.context instanceof Activity) {
                SdkManager.moveActivityToFront((Activity) this.context);
            }
            interceptor.intercept(context, intent);
        } else {

            try {
                // For package com.example this gives com.example.rcc.intent.action.STARTUP, which
                // is resolved by an implicit activity intent in the default category.
                String actionString = String.format("%s.rcc.intent.action.STARTUP",
                        context.getPackageName());
                Intent startup = new Intent(actionString);
                startup.addCategory(Intent.CATEGORY_DEFAULT);
                startup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // All incoming extras, the push message among them, are forwarded to the started
                // activity.
                if (intent.getExtras() != null) {
                    startup.putExtras(intent.getExtras());
                }

                context.startActivity(startup);

            } catch (RuntimeException e) {
                Log.w("PushStartUpReceiver", "", e);
                trackPushMessage(context, intent.getStringExtra(
                        "internal_message_original:synoto"),
                        false, e.getMessage());
            }

        }

        // The extra is removed on both paths, only after the interceptor or the activity launch
        // has read it.
        intent.removeExtra("internal_message_original:synoto");
    }

}
