/*
 * Wraps one CRTPOverTCPControlSender for a caller that supplies only a port, a timeout and input
 * events. initControl creates and initialises the inner sender once, touch and key events are
 * forwarded to it, and release discards it so that a later initControl builds a fresh one.
 * Connection callbacks come back through an adapter that holds this object weakly and relays them,
 * with logging, to IControlCallback.
 */
package com.ralsadex.tcast.tvback.core;

import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;
import java.net.InetAddress;

public class ControlSender {

    private static final String TAG = ControlSender.class.getSimpleName();

    public interface IControlCallback {
        void onConnected(final InetAddress remote, int remotePort);

        void onDisconnected(final InetAddress remote, int remotePort);

        void onTerminated();
    }

    /**
     * The adapter calls it without a null check, so a non-null callback is required.
     */
    private final IControlCallback mControlCallback;

    private CRTPOverTCPControlSender mCRTPOverTCPControlSender;

    public ControlSender(IControlCallback callback) {
        mControlCallback = callback;
    }

    /**
     * A scale set while no inner sender exists is dropped, and each new inner sender starts at 1.
     */
    public void setScale(float scale) {
        // Read once into a local because this method is not synchronized and release may set the
        // field to null at the same time.
        CRTPOverTCPControlSender sender = mCRTPOverTCPControlSender;
        if (sender != null) {
            sender.setScale(scale);
        }
    }

    /**
     * The result of init is not checked. If init returns false, the inner sender still exists, so
     * further calls do nothing until release.
     */
    public synchronized void initControl(int controlPort, int connectTimeout) {
        if (mCRTPOverTCPControlSender == null) {
            mCRTPOverTCPControlSender = new CRTPOverTCPControlSender(new CRTPOverTCPSenderCallback(ControlSender.this));
            mCRTPOverTCPControlSender.init(null, controlPort, connectTimeout);
        }
    }

    /**
     * The copy carries only the action and the first pointer's X and Y with meta state 0, and its
     * down time and event time are both set to now.
     */
    public void setTouchEvent(MotionEvent event) {

        // generate new MotionEvent
        MotionEvent toSendEvent = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                event.getAction(),
                event.getX(),
                event.getY(),
                0);

        CRTPOverTCPControlSender sender = mCRTPOverTCPControlSender;
        if (sender != null) {
            sender.submitEvent(toSendEvent);
        }

        // recycle
        toSendEvent.recycle();
    }

    /**
     * The key event object itself is queued, not a copy.
     */
    public void setClickEvent(KeyEvent keyEvent) {

        CRTPOverTCPControlSender sender = mCRTPOverTCPControlSender;
        if (sender != null) {
            sender.submitEvent(keyEvent);
        }
    }

    public synchronized void release() {
        if (mCRTPOverTCPControlSender != null) {
            mCRTPOverTCPControlSender.release();
            mCRTPOverTCPControlSender = null;
        }
    }

    /**
     * Holds ControlSender weakly, so once it is collected the callbacks are silently dropped.
     */
    private static class CRTPOverTCPSenderCallback implements CRTPOverTCPControlSender.ISourceCallback {
        private final WeakReference<ControlSender> mControlSender;

        public CRTPOverTCPSenderCallback(ControlSender controlSender) {
            mControlSender = new WeakReference<>(controlSender);
        }

        @Override
        public void onConnected(InetAddress remote, int remotePort) {
            ControlSender controlSender = mControlSender == null ? null : mControlSender.get();
            if (controlSender == null) return;
            long start = System.currentTimeMillis();
            Log.d(TAG, controlSender.generateLogPrefix() + "onConnected");
            controlSender.mControlCallback.onConnected(remote, remotePort);
            long connected = System.currentTimeMillis();
            // onConnected runs on the sender thread before its socket is configured or any event
            // is sent, so a slow callback delays all input.
            if (connected - start > 1000) {
                Log.w(TAG, controlSender.generateLogPrefix() + "onConnected takes more than 1 second");
            }
        }

        @Override
        public void onDisconnected(InetAddress remote, int remotePort) {
            ControlSender controlSender = mControlSender == null ? null : mControlSender.get();
            if (controlSender == null) return;
            Log.d(TAG, controlSender.generateLogPrefix() + "onDisconnected");
            controlSender.mControlCallback.onDisconnected(remote, remotePort);
        }

        @Override
        public void onTerminated() {
            ControlSender controlSender = mControlSender == null ? null : mControlSender.get();
            if (controlSender == null) return;
            Log.d(TAG, controlSender.generateLogPrefix() + "onTerminated");
            controlSender.mControlCallback.onTerminated();
        }
    };

    private String generateLogPrefix() {
        return Integer.toHexString(ControlSender.this.hashCode()) + "@";
    }
}
