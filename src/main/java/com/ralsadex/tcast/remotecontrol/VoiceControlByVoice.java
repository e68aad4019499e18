/*
 * Starts and stops voice control on the connected device through the shared VoiceControlProxy,
 * registering that proxy with the device manager when voice starts and removing it on destroy. The
 * outcome of starting comes back through a result callback. Each outcome is posted to a
 * main-looper handler, so the connect page, toasts and log run on the main thread whichever thread
 * delivers the callback. The call order is startVoice, then stopVoice, then destroy, with each
 * step also running the superclass step.
 */
package com.ralsadex.tcast.remotecontrol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.voice.VoiceControlProxy;

public class VoiceControlByVoice extends VoiceControl {
    private static final String TAG = VoiceControlByVoice.class.getSimpleName();
    /**
     * Bound to the main looper, so every posted callback body runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in startVoice and kept so destroy removes exactly the instance that was registered; null
     * before the first start and after destroy.
     */
    private VoiceControlProxy mVoiceControlProxy;

    public VoiceControlByVoice() {
        // The superclass receives the application context, not an activity, so this object does
        // not hold on to a screen.
        super(Utils.getApp().getApplicationContext());
    }

    @Override
    public void startVoice(Context context) {
        super.startVoice(context);
        // Stores the singleton before registering it, so a later destroy can find it to remove.
        mVoiceControlProxy = VoiceControlProxy.getInstance();
        TCLDeviceManager.getInstance().addProxy(mVoiceControlProxy);
        VoiceControlProxy.getInstance().startVoice(new VoiceControlProxy.onResultCallback() {
            @Override
            public void onNotConnected() {
                mHandler.post(() -> {
                    // With no device connected, the user is sent to the connect page instead of
                    // getting a toast.
                    SkipHelper.skipConnectPage(context, false);
                });
            }

            @Override
            public void onNotSupportVoiceControl() {
                mHandler.post(() -> {
                    Toast.makeText(context, context.getString(R.string.tcast_unsupportfunction), Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onNotFoundAudioRecord() {
                mHandler.post(() -> {
                    Toast.makeText(context, context.getString(R.string.tcast_micro_phone_invalid), Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onStartVoiceSuccess() {
                mHandler.post(() -> {
                    LogUtils.d(TAG, "onStartVoiceSuccess");
                });
            }

            @Override
            public void onStartVoiceFailure(String err) {
                mHandler.post(() -> {
                    // Failure text in err is not shown; the user sees only a generic short toast.
                    Toast.makeText(context, context.getString(R.string.tcast_voice_connect_err), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    @Override
    public void stopVoice() {
        super.stopVoice();
        VoiceControlProxy.getInstance().stopVoice();
    }

    @Override
    public void destroy() {
        // The proxy is torn down first, then unregistered, and the superclass cleanup runs last.
        VoiceControlProxy.getInstance().destroy();
        if (mVoiceControlProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mVoiceControlProxy);
            mVoiceControlProxy = null;
        }
        super.destroy();
    }
}
