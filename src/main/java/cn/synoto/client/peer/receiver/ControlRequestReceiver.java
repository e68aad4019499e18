/*
 * Receives connect requests sent under the SDK's request-connect action and routes each one to a
 * registered handler, to ConnectActivity, or to a rejection. Each register call creates a receiver
 * bound to a context and an optional RequestHandler, at a higher filter priority than the one
 * before, so the newest registration gets ordered broadcasts first; unregister reverses that.
 * onReceive wakes the screen and dispatches the request. An AppConfig handled flag keeps one
 * request from being processed by more than one receiver. acknowledgeMessage depends on the intent
 * stored by the latest onReceive.
 */
package cn.synoto.client.peer.receiver;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.view.Gravity;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.client.peer.activity.ConnectActivity;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.SdkManager;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.model.ContactProvider;
import cn.synoto.sdk.peer.client.api.ControlMessenger;
import cn.synoto.sdk.peer.client.service.SupportRequestCancel;

import com.adups.remote.utils.LogUtils;

public class ControlRequestReceiver extends BroadcastReceiver {

    private static final ContactProvider.ContactTable DEFAULT_CONTACT_TYPE = ContactProvider.ContactTable.FRIENDS;
    /**
     * Priority given to the next registration, starting at 1; each register raises it by one and
     * each unregister lowers it by one.
     */
    private static int sRequestPriority = 1;

    /**
     * Receives requests of types 1 to 4 with the sender details read from the intent, plus the
     * receiving instance so the handler can acknowledge the message itself.
     */
    public interface RequestHandler {
        public void handle(ControlRequestReceiver instance, int type, String sessionId,
                String uid, String nkName, String portraitUrl, int deviceType);
    }

    private RequestHandler callback = null;

    private Context context = null;

    /**
     * When true (the default), an Activity registration context is moved to the front before the
     * handler runs.
     */
    private boolean showReject = true;

    /**
     * Set at the start of each onReceive; acknowledgeMessage reads the message id from it, so
     * acknowledgement must come after a broadcast has been received.
     */
    private Intent currentIntent;

    /**
     * Created on the first wake-up and reused afterwards, so unregister can re-enable the keyguard
     * this receiver disabled.
     */
    private KeyguardManager.KeyguardLock keyguardLock = null;

    /**
     * Maps request types 1 to 5 to the fixed mode value passed to ConnectActivity; any other type
     * gives 0.
     */
    public static int getModeFlags(int mode) {

        int modeFlags = 0;
        switch (mode) {
            case 1:
                modeFlags = 66049;
                break;
            case 2:
                modeFlags = 66050;
                break;
            case 3:
                modeFlags = 66817;
                break;
            case 4:
                modeFlags = 66818;
                break;
            case 5:
                modeFlags = 67329;
                break;
        }

        return modeFlags;
    }

    /**
     * Builds a handler that declines every request. It can show a centred toast naming the
     * requester, then starts SupportRequestCancel with the session id and acknowledges the
     * message. The toast and the messenger are created once per handler and reused for later
     * requests.
     */
    public static RequestHandler createAutoRejector(final Context context,
            final boolean showReject) {

        return new RequestHandler() {

            // A single toast is reused, so each new request replaces its text instead of stacking
            // another toast.
            Toast toast = Toast.makeText(context, R.string.ctrl_auto_reject, Toast.LENGTH_LONG);
            ControlMessenger messenger = new ControlMessenger(context);

            @Override
            public void handle(ControlRequestReceiver instance, int type, String sesionId,
                    String imei,
                    String nkName, String portraitUrl, int deviceType) {

                if (showReject) {
                    toast.setText(context.getString(R.string.ctrl_auto_reject, nkName));
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();

                }

                Intent rejectIntent = new Intent(context, SupportRequestCancel.class);
                rejectIntent.putExtra("session_id", sesionId);
                context.startService(rejectIntent);

                // Acknowledges with the message id of the intent the receiver is currently
                // handling.
                instance.acknowledgeMessage(messenger);
            }
        };

    }

    /**
     * Registers a new receiver at runtime on the given context. The returned instance must later
     * go to unregister with the same context.
     */
    public static ControlRequestReceiver register(final Context context,
            RequestHandler handler) {

        ControlRequestReceiver receiver = new ControlRequestReceiver();
        receiver.callback = handler;
        receiver.context = context;
        IntentFilter intentFilter = new IntentFilter(BuildConfigProvider.getACTION_REQUEST_CONNECT());
        // Post-increment: the first registration gets priority 1 and the second gets 2, so later
        // registrations see ordered broadcasts first.
        intentFilter.setPriority(sRequestPriority++);

        context.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public static ControlRequestReceiver register(final boolean showReject, final Context context,
            RequestHandler handler) {

        ControlRequestReceiver receiver = register(context, handler);
        receiver.showReject = showReject;
        return receiver;
    }

    private void wakeUpScreen(Context context) {

        PowerManager powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // Acquiring and at once releasing a full wake lock with ACQUIRE_CAUSES_WAKEUP turns the
        // screen on, and ON_AFTER_RELEASE keeps it lit for a while after the release.
        PowerManager.WakeLock dimWakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE,
                "ControlRequestReceiver");
        dimWakeLock.acquire();
        dimWakeLock.release();

        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardLock == null) {
            keyguardLock = keyguardManager.newKeyguardLock("ControlRequestReceiver");
        }
        keyguardLock.disableKeyguard();
    }

    /**
     * Sets the SDK run mode from the type: types 1 and 3 run as controller (0), while 2, 4 and any
     * other type run as the controlled side (1). Type 5 reaches the default branch and is logged,
     * but it still launches with its own mode value; for example, type 4 gives run mode 1 and mode
     * 66818.
     */
    private void startConnectActivity(Context context, int type, Intent intent) {

        Intent startIntent = new Intent(context, ConnectActivity.class);
        int modeFlags = getModeFlags(type);
        boolean controller;
        switch (type) {
            case 1:
                controller = true;
                break;
            case 2:
            case 4:
                controller = false;
                break;
            case 3:
                controller = true;
                break;
            default:
                LogUtils.error(this, "unsupport this mode " + type);
                controller = false;
        }
        int runMode = controller ? 0 : 1;
        SdkManager.getInstance().setRunMode(runMode);
        // NEW_TASK is required because the context here may not be an Activity, and
        // EXCLUDE_FROM_RECENTS keeps the connect screen out of the recents list.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startIntent.putExtra("mode", modeFlags);
        // Extras are renamed on the way through: nickname becomes opponent and portrait becomes
        // portrait_url.
        startIntent.putExtra("session_id", intent.getStringExtra("session_id"));
        startIntent.putExtra("uid", intent.getStringExtra("uid"));
        startIntent.putExtra("opponent", intent.getStringExtra("nickname"));
        startIntent.putExtra("portrait_url", intent.getStringExtra("portrait"));
        startIntent.putExtra("is_interrupted_root", true);
        context.startActivity(startIntent);
        LogUtils.debug("ControlRequestReceiver", "StartActivity Connect");
    }

    /**
     * Detaches the handler and context, restores the keyguard if this receiver disabled it,
     * unregisters the receiver, and lowers the shared priority counter.
     */
    public static void unregister(final Context context, ControlRequestReceiver receiver) {

        receiver.callback = null;
        receiver.context = null;
        if (receiver.keyguardLock != null) {
            receiver.keyguardLock.reenableKeyguard();
            receiver.keyguardLock = null;
        }
        context.unregisterReceiver(receiver);
        sRequestPriority--;
    }

    /**
     * Only type 2 is checked, and only for network availability; every other type counts as valid,
     * and uid is not examined.
     */
    private boolean isValidRequest(Context context, String uid, int type) {

        boolean isvalid = true;
        switch (type) {
            case 2:

                isvalid = NetworkUtils.isNetworkAvailable(context);

                break;
        }

        return isvalid;
    }

    public void acknowledgeMessage(ControlMessenger messenger) {

        // A missing id reads as 0, and in that case no acknowledgement is sent.
        final int messageId = currentIntent.getIntExtra("messageId", 0);
        if (messageId != 0) {
            messenger.new Acknowledgement(messageId).send(true);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        AppConfig appConfig = AppConfig.getInstance(context);
        this.currentIntent = intent;

        // Processing runs only while the handled flag is false, and the flag is then set to true.
        boolean isHandled = appConfig.isHandled();
        LogUtils.debug("ControlRequestReceiver", "onReceive " + isHandled + ", " + callback);
        if (!isHandled) {

            final String uid = intent.getStringExtra("uid");
            final String sessionld = intent.getStringExtra("session_id");
            final String portraitUrl = intent.getStringExtra("portrait");
            final int deviceType = intent.getIntExtra("device_type", 0);
            final int type = intent.getIntExtra("type", 0);
            LogUtils.debug("ControlRequestReceiver", "isValid " + isValidRequest(context, uid, type)
                    + ", uid = " + uid + ", type = " + type);
            // Valid requests wake the screen first. Invalid ones, such as type 2 with no network,
            // are cancelled through SupportRequestCancel without waking it.
            if (isValidRequest(context, uid, type)) {
                wakeUpScreen(context);

                if (callback != null) {

                    if (showReject && this.context instanceof Activity) {

                        SdkManager.moveActivityToFront((Activity) this.context);
                    }

                    // With a handler, type 5 is only logged as unsupported; without one, types 1
                    // to 5 all open ConnectActivity.
                    switch (type) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            final String nickname = intent.getStringExtra("nickname");

                            callback.handle(this, type, sessionld, uid, nickname, portraitUrl,
                                    deviceType);
                            break;
                        default:
                            LogUtils.error(this, "unsupport this mode " + type);
                    }

                } else {
                    switch (type) {
                        case 1:

                        case 2:

                        case 3:

                        case 4:

                        case 5:
                            startConnectActivity(context, type, intent);
                            break;
                        default:
                            LogUtils.error(this, "unsupport this mode " + type);
                    }

                }

            } else {

                Intent rejectIntent = new Intent(context, SupportRequestCancel.class);
                rejectIntent.putExtra("session_id", sessionld);
                context.startService(rejectIntent);
            }
            appConfig.setHandled(true);
        }

        // With no handler the flag is reset at once, so the next request is processed again; with
        // a handler it stays true.
        if (this.callback == null) {
            appConfig.setHandled(false);
        }

    }
}
