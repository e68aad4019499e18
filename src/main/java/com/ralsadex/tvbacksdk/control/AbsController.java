/*
 * Base for controllers that receive connection events from a connector, sending one fixed command
 * as soon as a connection is made and passing errors and disconnects to the callback on the main
 * thread. The fields are package-private for subclasses to set.
 */
package com.ralsadex.tvbacksdk.control;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralsadex.tvbacksdk.callback.ControlCallback;
import com.ralsadex.tvbacksdk.component.connection.ConnectionStateListener;
import com.ralsadex.tvbacksdk.component.connection.TCLConnector;
import com.ralsadex.tvbacksdk.component.protocol.TVBackProtocolV100;

public abstract class AbsController implements ConnectionStateListener {

    String mDeviceIP;
    int mVGA = 1;
    ControlCallback mControlCallback;
    TCLConnector mConnector;
    TVBackProtocolV100 mTvBackProtocolV100;
    /**
     * Bound to the main looper when the object is built, so posted work always runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    void runOnUIThread(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }

    @Override
    public void onConnected() {
        Log.i("TVBackSDK", "connectSuccess: ");

        if (mConnector != null) {
            // Sent at once on the thread that reported the connection, not posted, and only when a
            // connector has been set.
            mConnector.sendCmd("16>>0");
        }
    }

    @Override
    public void onError(final String message) {

        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The callback is read when the runnable runs, not when the error arrives, so one
                // cleared in the meantime receives nothing; the error code is always 0.
                if (mControlCallback != null) {
                    mControlCallback.onError(0, message);
                }
            }
        });
    }

    @Override
    public void onDisconnected(final String message) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mControlCallback != null) {
                    mControlCallback.onDisconnected(message);
                }
            }
        });
    }
}
