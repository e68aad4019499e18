/*
 * Runs as the guest-side service: when it is created it takes the SdkManager instance as its event
 * callback and builds a floating controller for its session. Start intents that carry the
 * "floating_icon_visibility" extra show or hide the floating icon, and destruction hides it before
 * the base teardown. Button, back, size and confirm-tip events from the floating UI are passed on
 * to the base class's handlers, and commands not sent from this side go to the SdkManager
 * observers. Plain messages, input events and exit are ignored here.
 */
package cn.synoto.sdk.common.client.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.Nullable;

import cn.synoto.sdk.common.model.CommandMessage;
import cn.synoto.sdk.common.client.ui.floating.FloatingController;
import cn.synoto.sdk.common.client.ui.floating.listener.ClientEventListener;
import cn.synoto.sdk.SdkManager;

import org.json.JSONObject;

public class GuestService extends BaseService implements ClientEventListener {

    private static String TAG = GuestService.class.getSimpleName();

    private SdkEventListener callback = null;

    private FloatingController floatingController = null;

    @Override
    public void onCreate() {
        com.adups.remote.utils.LogUtils.debug(TAG, "onCreate");
        super.onCreate();
        // Set once here and used by onUserResume, so that callback must not run before onCreate.
        callback = SdkManager.getInstance();
        // Created in onCreate so it exists before onStartCommand and onDestroy call it. This
        // service is passed as both of its listener arguments.
        floatingController = new FloatingController(getSession(), this, this,true);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        com.adups.remote.utils.LogUtils.debug(TAG, "onStartCommand");
        // Without the extra, visibility is left as it is; a false value hides the icon.
        if (intent != null && intent.hasExtra("floating_icon_visibility")) {
            if (intent.getBooleanExtra("floating_icon_visibility", false))
                floatingController.show();
            else
                floatingController.hide();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        com.adups.remote.utils.LogUtils.debug(TAG, "onDestroy");
        // Hides the icon first, while the base service has not yet been torn down.
        floatingController.hide();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public boolean onPrimaryAction() {
        // The floating UI's events are answered by the base class's handlers, and each handler's
        // result is returned unchanged.
        return handlePrimaryAction();
    }

    @Override
    public boolean onSecondaryAction() {
        return handleSecondaryAction();
    }

    @Override
    public boolean onBack(boolean back) {
        return handleBack(back);
    }

    @Override
    public void onUserResume() {
        callback.onUserResume();
    }

    @Override
    public void onExit() {
        // no-op
    }

    @Override
    void onMessage(Message msg) {
        // no-op
    }

    @Override
    void onCommand(boolean sender, CommandMessage bean) {
        // only commands from the other side are forwarded
        if (!sender)
            SdkManager.getInstance().notifyObs(bean);
    }

    @Override
    void onInputEvent(int levelPressed, int button, int action, int mPacket, int x, int y, Object obj) {
        // no-op
    }

    @Override
    public boolean rtcConfirmTip(int width, int height, JSONObject obj) {
        com.adups.remote.utils.LogUtils.debug(TAG, "rtcConfirmTip");
        // Logs the request and returns the base class's answer unchanged.
        return showRtcConfirmTip(width, height, obj);
    }

    @Override
    public boolean setWidth(int width) {
        return applyWidth(width);
    }

    @Override
    public boolean setHeight(int height) {
        return applyHeight(height);
    }
}
