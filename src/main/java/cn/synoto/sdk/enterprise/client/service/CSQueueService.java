/*
 * Keeps one WebSocket session with a queue server and drives it from start commands: "queue"
 * connects, or sends a join if already connected, and "exit" sends an exit message. Connecting
 * runs on a background pool thread; results are posted back to the main-thread handler, where
 * heartbeats start, and a connect failure stops the service. onOpen sends the join and keeps the
 * heartbeat timer running. Incoming JSON text is dispatched by its "type" to a QueueListener that
 * a bound client sets through LocalBinder. The running flag and the destroyed field gate
 * heartbeats and late opens, and shutdown clears the flag, cancels heartbeats and disconnects.
 */
package cn.synoto.sdk.enterprise.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.common.client.config.AppConfig;

import com.adups.remote.utils.LogUtils;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class CSQueueService extends Service implements WebSocket.WebSocketConnectionObserver {

    /**
     * Bit in flags, set in onCreate and onOpen and cleared by shutdown; while it is clear, the
     * posted heartbeat start after connect does nothing and onClose skips stopping the timer.
     */
    private static final int FLAG_CSQUEUE_RUNNING = 1;

    /**
     * Returned on every bind, so a bound component gets this very instance through
     * LocalBinder.getService and can call setListener or shutdown.
     */
    private IBinder binder = new LocalBinder();

    private WebSocket webSocket;
    /**
     * Set to this in onCreate and passed to connect, so every socket callback arrives in the
     * methods of this class.
     */
    private WebSocket.WebSocketConnectionObserver observer;

    private AppConfig sessionConfig;

    private Handler handler;
    /**
     * In seconds; scheduleNext turns the default 60 into a 60000 ms delay.
     */
    private int heartbeatInterval = 60;
    private HeartbeatTimer heartbeatTimer;

    private int flags;
    /**
     * Set only in onDestroy, so a connection that finishes opening after destruction is
     * disconnected in onOpen instead of joining.
     */
    private boolean destroyed;
    private QueueListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionConfig = AppConfig.getInstance(this);
        // Created on the thread running onCreate, the main thread for a Service, so timer and flag
        // work posted here stays on one thread.
        handler = new Handler();
        heartbeatTimer = new HeartbeatTimer();
        setFlag(FLAG_CSQUEUE_RUNNING);

        observer = this;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A restarted service can be handed a null intent, which is ignored; a missing or unknown
        // cmd also does nothing, since TextUtils.equals accepts null.
        if (intent != null) {
            String cmd = intent.getStringExtra("cmd");
            LogUtils.logTagged("CSQueueService", "onstartcommand:", cmd);
            if (TextUtils.equals(cmd, "queue")) {
                handleQueueCommand();
            } else if (TextUtils.equals(cmd, "exit")) {
                sendExit();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public void setListener(QueueListener listener) {
        this.listener = listener;
    }

    /**
     * Example: flags 0 and setFlag(1) gives 1; clearFlag(1) then gives 0 again.
     */
    private int setFlag(int flag) {
        return flags |= flag;
    }

    private boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    private int clearFlag(int flag) {
        return flags &= ~flag;
    }

    /**
     * The socket object is created once and reused; when it is not connected, the join is sent
     * later from onOpen rather than here.
     */
    private void handleQueueCommand() {
        if (webSocket == null) {
            webSocket = new WebSocketConnection();
        }

        if (!webSocket.isConnected()) {
            connect();
        } else {
            sendJoin();
        }
    }
    /**
     * Only reaches the server while connected, since sendJson skips the send otherwise; the
     * connection itself stays open.
     */
    private void sendExit() {
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "queue");
            json.put("type", "exit");
            sendJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The connect call runs on the shared AsyncTask pool rather than the main thread, and its
     * elapsed time is logged; anything touching flags or the timer is posted back to handler.
     */
    private void connect() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long bt = System.currentTimeMillis();

                    String url = sessionConfig.getWebSocketUrl();
                    webSocket.connect(URI.create(url), observer);
                    log("WebSocket connected. " + (System.currentTimeMillis() - bt));

                    // start runs on handler and is guarded by the scheduled flag, so the later
                    // call from onOpen does not add a second repeating post.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (hasFlag(FLAG_CSQUEUE_RUNNING)) {
                                heartbeatTimer.start(heartbeatInterval);
                            }
                        }
                    });

                } catch (WebSocketException e) {
                    e.printStackTrace();
                    // stopSelf leads to onDestroy, which marks the service destroyed and runs
                    // shutdown.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopSelf();
                            LogUtils.logMessage("MessagesService error, quit.");
                        }
                    });
                }
            }
        });
    }

    /**
     * The flag is cleared first, so a heartbeat start still waiting in the handler queue from
     * connect finds it clear and does nothing.
     */
    public void shutdown() {
        clearFlag(FLAG_CSQUEUE_RUNNING);

        heartbeatTimer.stop();

        if (webSocket != null && webSocket.isConnected()) {
            long begin = System.currentTimeMillis();
            webSocket.disconnect();
            log("WebSocket disconnected. " + (System.currentTimeMillis() - begin));
        }
    }

    /**
     * A Runnable that reposts itself on handler; scheduled keeps start from queueing a second
     * copy, and stop removes any pending post and resets scheduled.
     */
    private class HeartbeatTimer implements Runnable {

        int intervalSeconds;
        boolean scheduled;

        private void scheduleNext() {
            handler.postDelayed(this, intervalSeconds * 1000);
        }

        public void stop() {
            handler.removeCallbacks(this);
            scheduled = false;
        }

        /**
         * The interval is replaced even when already scheduled; the new value takes effect at the
         * next scheduleNext.
         */
        public void start(int intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
            if (!scheduled) {
                scheduled = true;
                scheduleNext();
            }
        }

        @Override
        public void run() {
            // The heartbeat is sent only while connected, yet rescheduling goes on until stop is
            // called.
            sendHeartbeat();
            scheduleNext();
        }
    }

    /**
     * Every open before destroy, including a reopen, sends join and makes sure heartbeats are
     * running.
     */
    @Override
    public void onOpen() {
        log("onOpen");
        if (destroyed) {
            webSocket.disconnect();
            return;
        }
        sendJoin();
        heartbeatTimer.start(heartbeatInterval);
        setFlag(FLAG_CSQUEUE_RUNNING);
    }

    private void sendJoin() {
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "queue");
            json.put("type", "join");
            json.put("token", sessionConfig.getToken());
            sendJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendHeartbeat() {
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "heartbeat");
            json.put("token", sessionConfig.getToken());
            sendJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(WebSocketCloseNotification code, String reason) {
        log("onClose");
        long now = System.currentTimeMillis();

        // After shutdown the flag is clear and the timer was already stopped there.
        if (hasFlag(FLAG_CSQUEUE_RUNNING)) {
            heartbeatTimer.stop();
        }
        log("onClose " + code + ", " + reason);
    }

    @Override
    public void onTextMessage(String payload) {
        log("onTextMessage " + payload);
        try {
            // A payload that is not a JSON object throws JSONException and is caught below; an
            // empty object is ignored.
            JSONObject json = new JSONObject(payload);
            if (json.length() == 0) {
                return;
            }

            // optString gives "" and optInt gives 0 when a key is missing, and unknown types fall
            // through without a callback.
            String type = json.optString("type");
            if (TextUtils.equals(type, "info")) {
                int queueLength = json.optInt("queueLength");
                if(listener != null) {
                    listener.onQueueInfo(queueLength);
                }
            } else if (TextUtils.equals(type, "ready")) {
                if(listener != null) {
                    listener.onReady();
                }
            } else if (TextUtils.equals(type, "start")) {
                String agentNickname = json.optString("agentNickname");
                String agentPortrait = json.optString("agentPortrait");
                if(listener != null) {
                    listener.onAgentStart(agentNickname, agentPortrait);
                }
            } else if (TextUtils.equals(type, "bye")) {
                if(listener != null) {
                    listener.onBye();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRawTextMessage(byte[] payload) {
        log("onRawTextMessage");
    }

    @Override
    public void onBinaryMessage(byte[] payload) {
        log("onBinaryMessage");
    }

    /**
     * When there is no connected socket, nothing is sent but true is still returned; callers here
     * ignore the result.
     */
    private boolean sendJson(JSONObject json) {
        if (json == null) return false;
        if (webSocket != null && webSocket.isConnected()) {
            webSocket.sendTextMessage(json.toString());
        }
        return true;
    }

    /**
     * Writes to logcat only when BuildConfigProvider.isFunDebug() is true.
     */
    static void log(String message) {
        if (BuildConfigProvider.isFunDebug()) {
            Log.d("CSQueueService", message);
        }
    }

    public class LocalBinder extends Binder {
        public CSQueueService getService() {
            return CSQueueService.this;
        }
    }

    /**
     * Message types map to callbacks as follows: "info" goes to onQueueInfo, "ready" to onReady,
     * "start" to onAgentStart and "bye" to onBye.
     */
    public interface QueueListener {
        void onReady();
        void onQueueInfo(int queueLength);
        void onAgentStart(String agentNickname, String agentPortrait);
        void onBye();
    }
}
