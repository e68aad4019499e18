/*
 * Binds to an external upgrade service and sends transmission requests over it. Requests that
 * arrive before the binding is up are queued and flushed once the connection reaches TRANSMISSION.
 * Every state move goes through changeState, which also performs the side effects: binding,
 * flushing, notifying requests of closure and reporting errors. Subclasses implement
 * transmitInternal and call the remote side through the service field.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.evvitra.ad.inland.support.IUpgradeService;

import com.ralsadex.upgrade.sdk.core.internal.DataReporter;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.core.util.Utils;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class UpgradeService {

    public static final int SUPPORT_VERSION_1 = 1;

    public static final int SUPPORT_VERSION_2 = 2;

    /**
     * Created lazily by connect and reused both for bindService and for unbindService in
     * disconnect.
     */
    private BindingConnection connection;

    /**
     * Cleared by disconnect; after that, connect returns at once and intent resolution yields
     * null.
     */
    private Context context;

    /**
     * Written under the instance lock in changeState, but the side effects of each transition run
     * outside that lock.
     */
    private State state = State.IDLE;

    @SuppressWarnings("rawtypes")
    private final CopyOnWriteArrayList<ITransmissionRequest<?, ?>> transmittedRequests;

    @SuppressWarnings("rawtypes")
    private final CopyOnWriteArrayList<ITransmissionRequest<?, ?>> pendingRequests;

    private Intent actionIntent;

    private Intent extendIntent;

    /**
     * Set from the binder in onServiceConnected and reset to null by disconnect.
     */
    protected IUpgradeService service;

    public UpgradeService(Context context) {
        this.context = context;
        this.pendingRequests = new CopyOnWriteArrayList<>();
        this.transmittedRequests = new CopyOnWriteArrayList<>();
    }

    /**
     * True only when the extend action resolves to exactly one service that passes the version
     * rules in Utils.createExplicitFromImplicitIntent.
     */
    public boolean isSupportExtend() {
        if (extendIntent == null) {
            extendIntent = new Intent("com.ralsadex.app.upgrade.service.support_extend");
        }
        return Utils.createExplicitFromImplicitIntent(context, extendIntent) != null;
    }

    // @formatter:off
    public enum State {
        IDLE,

        CONNECTING,

        TRANSMISSION,

        BIND_ERROR,

        CALL_ERROR,

        CLOSE
    }
    // @formatter:on

    public class BindingConnection implements ServiceConnection {

        /**
         * Private, so only the enclosing service creates connections, lazily in connect.
         */
        private BindingConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            LogUtil.d("onServiceConnected:" + name + ",  IBinder:" + binder);
            service = IUpgradeService.Stub.asInterface(binder);
            // Moving to TRANSMISSION flushes the queued requests through transmitInternal.
            changeState(State.TRANSMISSION, State.TRANSMISSION);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d("onServiceDisconnected:" + name);
            // Disconnection, a dead binding and a null binding all end in CLOSE, which notifies
            // and clears every request; a later connect call must rebind.
            changeState(State.CLOSE, State.CLOSE);
            reportBI("State.CLOSE=onServiceDisconnected:" + name);
        }

        @Override
        public void onBindingDied(ComponentName name) {
            LogUtil.d("onBindingDied:" + name);
            changeState(State.CLOSE, State.CLOSE);
            reportBI("State.CLOSE=onBindingDied:" + name);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            LogUtil.d("onNullBinding:" + name);
            changeState(State.CLOSE, State.CLOSE);
            reportBI("State.CLOSE=onNullBinding:" + name);
        }
    }

    /**
     * Starts binding to the upgrade service unless already connecting or connected.
     */
    public synchronized void connect() {
        LogUtil.d("connect()");
        // Prevents a second bindService while a bind is in flight or already established.
        if (context == null || state == State.CONNECTING || state == State.TRANSMISSION) {
            return;
        }
        if (connection == null) {
            connection = new BindingConnection();
        }
        // The bind itself happens inside changeState's CONNECTING branch.
        changeState(State.CONNECTING, State.CONNECTING);
    }

    /**
     * Unbinds from the service when a context is present, then drops the service and the context.
     */
    public synchronized void disconnect() {
        LogUtil.d("disconnect()");
        if (context != null && connection != null) {
            try {
                // Exceptions from unbinding are printed and ignored so that the move to CLOSE
                // still runs.
                context.unbindService(connection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        changeState(State.CLOSE, State.CLOSE);
        service = null;
        // With the context gone, this instance can no longer connect again.
        context = null;
    }

    /**
     * Checks whether the upgrade service can be resolved to an explicit intent.
     *
     * @return boolean
     */
    public boolean isAvailable() {
        if (actionIntent == null) {
            actionIntent = new Intent("com.ralsadex.app.upgrade.service.action");
        }
        Intent intent = Utils.createExplicitFromImplicitIntent(context, actionIntent);
        return intent != null;
    }

    /**
     * is it convenient to get status after connection(know if connection is normal)
     *
     * @return boolean
     */
    public synchronized boolean isConnected() {
        return state == State.TRANSMISSION;
    }

    public void reportBI(String errorCode) {
        // Every report uses id 0 and puts the state name and detail into the error string.
        DataReporter.reportInstallWithPath(0L, errorCode);
    }

    /**
     * Called only while connected, either directly from transmit or when the pending queue is
     * flushed.
     */
    public abstract void transmitInternal(@SuppressWarnings("rawtypes") ITransmissionRequest<?, ?> request);

    /**
     * 请求数据传输
     *
     * @param request request
     */
    public void transmit(@SuppressWarnings("rawtypes") ITransmissionRequest<?, ?> request) {
        LogUtil.d("transmit:" + request);
        boolean connected;
        // Checking the state and queuing the request share one lock with the state write, so a
        // request is either sent now or kept for the flush.
        synchronized (this) {
            connected = isConnected();
            if (!connected) {
                pendingRequests.add(request);
            }
        }
        if (connected) {
            transmitInternal(request);
        } else {
            connect();
        }
        // Recorded whether sent or queued, so it still receives onTransmissionClose later.
        transmittedRequests.add(request);
    }

    /**
     * Only BIND_ERROR and CALL_ERROR use detail, for logging and reporting; other callers pass the
     * state itself.
     */
    public void changeState(State newState, Object detail) {
        LogUtil.d("changeState:" + state + "=>" + newState);
        synchronized (this) {
            state = newState;
        }
        switch (newState) {
            case IDLE:
                break;
            case CONNECTING:
                LogUtil.d("start bindService");
                try {
                    if (actionIntent == null) {
                        actionIntent = new Intent("com.ralsadex.app.upgrade.service.action");
                    }
                    // Returns null when zero or several services match, or when the matching
                    // server build is blocked by Utils.
                    Intent intent = Utils.createExplicitFromImplicitIntent(context, actionIntent);
                    if (intent == null) {
                        changeState(State.BIND_ERROR, "bindService intent is null");
                        return;
                    }
                    // A false result, like a null intent or an exception, leads to BIND_ERROR and
                    // then CLOSE.
                    boolean ok = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                    if (!ok) {
                        changeState(State.BIND_ERROR, "the service can not be found");
                    }
                } catch (Exception e) {
                    changeState(State.BIND_ERROR, "bindService exception:" + e.toString());
                }
                break;
            case TRANSMISSION:
                // Iteration over a CopyOnWriteArrayList uses a snapshot, so removing each entry
                // before sending it does not disturb the loop.
                for (@SuppressWarnings("rawtypes")
                ITransmissionRequest<?, ?> request : pendingRequests) {
                    pendingRequests.remove(request);
                    transmitInternal(request);
                }
                break;
            case CLOSE:
                for (@SuppressWarnings("rawtypes")
                ITransmissionRequest<?, ?> request : transmittedRequests) {
                    // All requests are notified first, and only then are both lists emptied.
                    request.onTransmissionClose();
                }
                transmittedRequests.clear();
                pendingRequests.clear();
                break;
            case BIND_ERROR:
                if (detail != null) {
                    LogUtil.e(detail.toString());
                    reportBI("State.BIND_ERROR=" + detail);
                }
                // Every bind failure finishes in CLOSE; for example, when no service is found,
                // "bindService intent is null" is reported and then all requests are closed.
                changeState(State.CLOSE, State.CLOSE);
                break;
            // A call error is logged and reported but leaves the state at CALL_ERROR with no
            // further transition.
            case CALL_ERROR:
                if (detail != null) {
                    LogUtil.e("call:" + detail.toString());
                    reportBI("State.CALL_ERROR=" + detail);
                }
                break;
        }
    }
}
