/*
 * Keeps a WebSocket link to the configured server open while the service runs, registers on it,
 * sends periodic heartbeats and stores what the server pushes through ControlMessenger. A
 * four-state machine (CONNECT, REGISTER, RUNNING, LOST) drives the flow: ConnectionTask dispatches
 * EVENT_CONNECT from LOST, onOpen dispatches EVENT_REGISTER, a register reply of 200001 moves to
 * RUNNING and starts HeartbeatTask, and onClose returns to LOST and schedules a retry. Socket
 * callbacks pass through ConnectionTask before reaching this class. Timers share the Handler
 * created in onCreate, and StateReporter saves the latest connection state as one msg_ws_state
 * record.
 */
package cn.synoto.sdk.peer.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkChecker;
import cn.synoto.sdk.common.client.mvp.StateAction;
import cn.synoto.sdk.common.client.mvp.StateMachine;
import cn.synoto.sdk.peer.client.api.ControlMessenger;
import cn.synoto.sdk.peer.client.api.PeerClient;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketOptions;

import java.net.URI;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesService extends Service implements WebSocket.WebSocketConnectionObserver {

    private AppConfig appConfig;
    private WebSocket connection;
    private WebSocketOptions socketOptions;
    private Handler handler;
    /**
     * Observer handed to the socket library; onCreate sets it to connectionTask, which forwards
     * each callback on to this service.
     */
    private WebSocket.WebSocketConnectionObserver socketObserver;
    private StateMachine stateMachine;
    private ControlMessenger messageStore;
    private ConnectionTask connectionTask;
    private StateReporter stateReporter;
    private HeartbeatTask heartbeat;
    /**
     * Heartbeat period in seconds, passed to HeartbeatTask.start once registration succeeds.
     */
    private int heartbeatIntervalSeconds = 30;
    /**
     * Delay in seconds before reconnecting after a close that happens while running.
     */
    private int reconnectIntervalSeconds = 30;
    /**
     * Set before each connect attempt and cleared by the first onClose that handles it, so a
     * library close and a posted close for the same attempt are acted on once.
     */
    private boolean connecting;
    /**
     * True from the end of onCreate until onDestroy; onClose schedules reconnects only while it is
     * set.
     */
    private boolean running;
    /**
     * State and event constants double as row and column indexes into transitions.
     */
    public final int STATE_CONNECT = 0;
    public final int STATE_REGISTER = 1;
    public final int STATE_RUNNING = 2;
    public final int STATE_LOST = 3;
    public final int EVENT_CONNECT = 0;
    public final int EVENT_REGISTER = 1;
    public final int EVENT_SEND = 2;
    public final int EVENT_DISPATCH = 3;

    // Actions indexed by [state][event]
    public final StateAction[][] transitions = {
            {new StateAction() {
                // Row STATE_CONNECT: only EVENT_REGISTER does anything; connect, send and dispatch
                // events are ignored while the socket is opening.
                @Override
                public void execute(StateMachine machine, Object param) {
                }
            }, new StateAction() {
                // Fired by onOpen: moves to REGISTER, sends the register command and saves
                // connection state 2.
                @Override
                public void execute(StateMachine machine, Object param) {
                    machine.setState(STATE_REGISTER);
                    sendRegister();
                    stateReporter.report(2);
                }
            }, new StateAction() {
                @Override
                public void execute(StateMachine machine, Object param) {
                }
            }, new StateAction() {
                @Override
                public void execute(StateMachine machine, Object param) {
                }
            }, new StateAction() {
                @Override
                public void execute(StateMachine machine, Object param) {
                }
            },},
            {new StateAction() {
                // Row STATE_REGISTER: every event is ignored, so heartbeats and repeated opens do
                // nothing until onTextMessage sees register result 200001 and sets RUNNING
                // directly.
                @Override
                public void execute(StateMachine machine, Object param) {
                }
            }, new StateAction() {
                @Override
                public void execute(StateMachine machine, Object param) {
                }
            }, new StateAction() {
                @Override
                public void execute(StateMachine machine, Object param) {
                }
            }, new StateAction() {
                @Override
                public void execute(StateMachine machine, Object param) {
                }
            }, new StateAction() {
                @Override
                public void execute(StateMachine machine, Object param) {
                }
            },}, {new StateAction() {
        @Override
        public void execute(StateMachine machine, Object param) {
        }
    }, new StateAction() {
        @Override
        public void execute(StateMachine machine, Object param) {
        }
    }, new StateAction() {
        // Row STATE_RUNNING, EVENT_SEND: the only entry that writes to the socket, and param must
        // be a JSONObject such as the heartbeat payload. In any other state the same event hits an
        // empty action and is dropped.
        @Override
        public void execute(StateMachine machine, Object param) {
            JSONObject json = (JSONObject) param;
            sendJson(json);
        }
    }, new StateAction() {
        @Override
        public void execute(StateMachine machine, Object param) {
        }
    }, new StateAction() {
        @Override
        public void execute(StateMachine machine, Object param) {
        }
    },}, {new StateAction() {
        // Row STATE_LOST, EVENT_CONNECT, dispatched by ConnectionTask.run: moves to CONNECT, saves
        // state 1 and starts a connect attempt. It is the only entry that leaves LOST.
        @Override
        public void execute(StateMachine machine, Object param) {
            machine.setState(STATE_CONNECT);
            stateReporter.report(1);
            connectSocket();
        }
    }, new StateAction() {
        @Override
        public void execute(StateMachine machine, Object param) {
        }
    }, new StateAction() {
        @Override
        public void execute(StateMachine machine, Object param) {
            JSONObject jsonObject = (JSONObject) param;
            String cmd = jsonObject.optString("cmd");
            if ("register".equals(cmd)) {
            }
        }
    }, new StateAction() {
        @Override
        public void execute(StateMachine machine, Object param) {
        }
    }, new StateAction() {
        @Override
        public void execute(StateMachine machine, Object param) {
        }
    },},};

    /**
     * Does nothing when already connected; otherwise runs the connect call on the AsyncTask thread
     * pool, off the handler thread, and turns a failed attempt into a close event.
     */
    private void connectSocket() {
        if (!connection.isConnected()) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean connected = connection.isConnected();
                        logDebug("connect to " + appConfig.getServerUrl() + " " + connected);
                        // Set before connecting so onClose and postClose treat the coming failure
                        // or close as belonging to this attempt.
                        connecting = true;
                        long st = System.currentTimeMillis();
                        connection.connect(URI.create(appConfig.getServerUrl()), socketObserver, socketOptions);
                        connected = connection.isConnected();
                        logInfo("WebSocket use " + (System.currentTimeMillis() - st) + " millis. " + connected);
                        // If connect returns without a link and no close has been handled yet, a
                        // close is posted so the retry path still runs.
                        if (!connected && connecting) {
                            postClose(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (connecting) {
                            postClose(e.toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * Delivers a close on the handler thread through socketObserver, so ConnectionTask handles it
     * as it would a library close. connecting is checked again there because a real onClose may
     * have run in between and already cleared it.
     */
    private void postClose(final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting) {
                    socketObserver.onClose(null, error);
                }
            }
        });
    }

    /**
     * Disconnects only an open link; a NullPointerException from disconnect is ignored so
     * onDestroy can finish.
     */
    private void disconnectSocket() {
        if (connection.isConnected()) {
            long st = System.currentTimeMillis();
            try {
                connection.disconnect();
            } catch (NullPointerException e) {
            }
            logInfo("WebSocket disconnected." + (System.currentTimeMillis() - st));
        }
    }

    /**
     * Saves one pushed message, and for a ringing connect request on vendor type 12 also
     * broadcasts the requester's details.
     */
    private void handleMessage(ControlMessenger.MessageKind kind, JSONObject data) {
        // msgId is moved out of the payload into the message id, so the stored state JSON no
        // longer contains it.
        long msgId = data.optLong("msgId");
        data.remove("msgId");
        ControlMessenger.StoredMessage msg = messageStore.new StoredMessage();
        // Primary key and session id come from the kind's extract with slots 1 and 2.
        msg.setPrimary(kind.extract(1, data));
        msg.setSessionId(kind.extract(2, data));
        msg.setType(kind.name());
        msg.setMessageId(msgId);
        msg.setState(data == null ? null : data.toString());
        messageStore.save(msg);
        // The broadcast check comes after save, so a malformed info object still leaves the
        // message stored.
        if (kind == ControlMessenger.MessageKind.CONNECT &&
                "ringing".equals(data.optString("state")) &&
                BuildConfigProvider.getVendorType() == 12) {
            // Every info field, including remarks whose value is discarded, must be present; a
            // missing one throws JSONException and the broadcast is skipped without logging.
            try {
                JSONObject requester = data.getJSONObject("info");
                int supportMode = requester.getInt("support");
                int deviceType = requester.getInt("deviceType");
                String requesterUid = requester.getString("targetUid");
                String requesterNickname = requester.getString("nickname");
                String requesterPortrait = requester.getString("portrait");
                requester.getString("remarks");
                String sessionId = msg.getSessionId();
                Intent intent = new Intent(BuildConfigProvider.getACTION_REQUEST_CONNECT());
                intent.putExtra("uid", requesterUid);
                intent.putExtra("portrait", requesterPortrait);
                intent.putExtra("session_id", sessionId);
                intent.putExtra("device_type", deviceType);
                intent.putExtra("nickname", requesterNickname);
                intent.putExtra("messageId", msg.getMessageId());
                int type;
                // Maps support mode to the broadcast type: 0 gives 2, 1 gives 1, 2 gives 4, 3
                // gives 3 and any other value gives 5; for example support 2 is sent as type 4.
                switch (supportMode) {
                    case 0: {
                        type = 2;
                        break;
                    }
                    case 1: {
                        type = 1;
                        break;
                    }
                    case 2: {
                        type = 4;
                        break;
                    }
                    case 3: {
                        type = 3;
                        break;
                    }
                    default: {
                        type = 5;
                        break;
                    }
                }
                intent.putExtra("type", type);
                sendBroadcast(intent);
            } catch (JSONException e) {
            }
        }
    }

    private void configureOptions(WebSocketOptions options) {
        // Socket connect timeout in milliseconds (1.5 seconds), applied once in onCreate before
        // any connect.
        options.setSocketConnectTimeout(1500);
    }

    /**
     * Saves a record of the given type; with data, msgId is moved from the payload into the
     * message id as in handleMessage, and with null data only the type is stored.
     */
    private void storeMessage(String type, JSONObject data) {
        ControlMessenger.StoredMessage msg = messageStore.new StoredMessage();
        if (data != null) {
            long msgId = data.optLong("msgId");
            data.remove("msgId");
            msg.setMessageId(msgId);
            msg.setState(data.toString());
        }
        msg.setType(type);
        messageStore.save(msg);
    }

    /**
     * Returns false for a null payload without touching the socket; otherwise writes the JSON text
     * and returns true.
     */
    private boolean sendJson(JSONObject json) {
        boolean sent;
        if (json == null) {
            sent = false;
        } else {
            connection.sendTextMessage(json.toString());
            sent = true;
        }
        return sent;
    }

    /**
     * Builds {cmd: register, data: {uid, token}} from the app config. If building the JSON throws,
     * nothing is sent and the machine stays in REGISTER.
     */
    private void sendRegister() {
        logInfo("register");
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "register");
            JSONObject data = new JSONObject();
            data.put("uid", appConfig.getUid());
            data.put("token", PeerClient.getToken(appConfig));
            json.put("data", data);
            sendJson(json);
        } catch (JSONException e) {
        }
    }

    static void logInfo(String message) {
        Log.i("MessagesSvcS", message);
    }

    static void logDebug(String message) {
        // Debug lines are written only when BuildConfigProvider.isFunDebug is true.
        if (BuildConfigProvider.isFunDebug()) {
            Log.d("MessagesSvcS", message);
        }
    }

    static void logWarning(String message) {
        Log.w("MessagesSvcS", message);
    }

    @Override
    public void onBinaryMessage(byte[] bytes) {
        logDebug("onBinaryMessage");
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Reached through ConnectionTask.onClose for both library and posted closes. Only the first
     * close of an attempt passes the connecting check; it moves to LOST and saves state 5 with the
     * notification's ordinal, or 0 when none was given.
     */
    @Override
    public void onClose(WebSocketCloseNotification notification, String error) {
        if (connecting) {
            logInfo("onClose " + notification + ", " + error);
            connecting = false;
            stateMachine.setState(STATE_LOST);
            stateReporter.updateState(5, notification != null ? notification.ordinal() : 0);
            // While running, heartbeats stop and a retry is requested reconnectIntervalSeconds
            // later; after onDestroy no retry is requested. If ConnectionTask is still pending,
            // schedule only updates its delay and ConnectionTask.onClose posts the retry.
            if (running) {
                heartbeat.stop();
                connectionTask.schedule(reconnectIntervalSeconds);
            }
        }
    }

    @Override
    public void onCreate() {
        // The machine starts in LOST because only the LOST row acts on EVENT_CONNECT; schedule(0)
        // then posts the first connect on the handler, so it runs after onCreate has set running.
        super.onCreate();
        logInfo("onCreate");
        handler = new Handler();
        connectionTask = new ConnectionTask(this);
        stateReporter = new StateReporter();
        heartbeat = new HeartbeatTask();
        messageStore = new ControlMessenger(this);
        // connectionTask is the observer used for connecting, so it can cancel or repost retries
        // before forwarding each callback here.
        socketObserver = connectionTask;
        appConfig = AppConfig.getInstance(this);
        stateMachine = new StateMachine(transitions, "MessagesSvcSMachine") {
            @Override
            protected String getStateName(int state) {
                switch (state) {
                    case STATE_CONNECT:
                        return "P_CONECT";
                    case STATE_REGISTER:
                        return "P_REGING";
                    case STATE_RUNNING:
                        return "P_RUNING";
                    case STATE_LOST:
                        return "P_LOSTED";
                }

                return super.getStateName(state);
            }

            @Override
            protected String getEventName(int event, Object param) {
                switch (event) {
                    case EVENT_CONNECT:
                        return "E_CONECT";
                    case EVENT_REGISTER:
                        return "E_REGIST";
                    case EVENT_SEND:
                        // The log label marks a send as Dropped unless the machine is RUNNING, the
                        // only state whose action sends; the payload is appended only in debug
                        // builds.
                        return "E_SENDMS" + (getState() == MessagesService.this.STATE_RUNNING ? " " : " Dropped ")
                                + (BuildConfigProvider.isFunDebug() ? param : "");
                    case EVENT_DISPATCH:
                        return "E_DISPMS";
                }
                return super.getEventName(event, param);
            }
        };
        socketOptions = new WebSocketOptions();
        connection = new WebSocketConnection();
        configureOptions(socketOptions);
        stateMachine.setState(STATE_LOST);
        connectionTask.schedule(0);
        running = true;
    }

    @Override
    public void onDestroy() {
        // running is cleared first so a close raised while tearing down does not schedule a
        // reconnect.
        running = false;
        connectionTask.cancel();
        heartbeat.stop();
        disconnectSocket();
        logInfo("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onOpen() {
        logInfo("onOpen");
        // Acts only in STATE_CONNECT; in every other state the REGISTER event is ignored.
        stateMachine.dispatch(EVENT_REGISTER, null);
    }

    @Override
    public void onRawTextMessage(byte[] bytes) {
        logDebug("onRawTextMessage");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The payload must be a JSON array of objects, each with a cmd string; anything else throws
     * JSONException, which is printed, and once one item fails the later items are skipped.
     */
    @Override
    public void onTextMessage(String payload) {
        logInfo("onTextMessage " + payload);
        try {
            JSONArray array = new JSONArray(payload);
            if (array == null || array.length() == 0) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String cmd = jsonObject.getString("cmd");
                // Checked in order: exact register, any cmd starting with msg, then exact
                // configure; other commands are ignored.
                if (MessageType.REGISTER.matches(cmd)) {
                    int result = jsonObject.getInt("data");
                    // Register results: 200001 sets RUNNING, saves state 3 and starts heartbeats;
                    // 400002 saves state 4; 401301 saves state 4, stores an msg_expired record and
                    // stops the service, which leads to onDestroy. Other codes change nothing.
                    switch (result) {
                        case 400002:
                            stateReporter.report(4);
                            break;
                        case 200001:
                            stateMachine.setState(STATE_RUNNING);
                            stateReporter.report(3);
                            heartbeat.start(heartbeatIntervalSeconds);
                            break;
                        case 401301:
                            stateReporter.report(4);
                            storeMessage("msg_expired", null);
                            stopSelf();
                            break;
                        default:
                            break;
                    }
                } else if (MessageType.MESSAGE.matches(cmd)) {
                    // Recognised kinds go through handleMessage; unrecognised msg commands are
                    // still stored under their raw cmd.
                    ControlMessenger.MessageKind kind = ControlMessenger.MessageKind.parse(cmd);
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (kind != null) {
                        handleMessage(kind, data);
                    } else {
                        storeMessage(cmd, data);
                        logWarning("Unkonow message type " + cmd);
                    }

                } else if (MessageType.SET_CONFIG.matches(cmd)) {
                    JSONObject json = jsonObject.optJSONObject("data");
                    if (json != null && json.has("switchs")) {
                        int newSwitches = json.optInt("switchs");
                        appConfig.load();
                        appConfig.setSwitchs(newSwitches);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Classifies an incoming cmd string; MESSAGE matches by prefix, so every cmd beginning with
     * msg counts as a message.
     */
    public enum MessageType {
        REGISTER {
            @Override
            boolean matches(String cmd) {
                return TextUtils.equals(cmd, "register");
            }
        },
        MESSAGE {
            @Override
            boolean matches(String cmd) {
                return cmd.startsWith("msg");
            }
        },
        SET_CONFIG {
            @Override
            boolean matches(String cmd) {
                return TextUtils.equals(cmd, "configure");
            }
        },;

        abstract boolean matches(String cmd);
    }

    /**
     * Coalesces connection-state updates: each call replaces the pending values and reposts
     * itself, so several updates before the handler runs produce one saved record holding the
     * latest state.
     */
    private class StateReporter implements Runnable {
        private int pendingState;
        private int pendingDetail;
        private int intervalMs = 0;

        public void report(int state) {
            // intervalMs is 0, so report records detail 0 and the post runs on the next handler
            // turn.
            updateState(state, intervalMs);
        }

        public void updateState(int state, int detail) {
            pendingState = state;
            pendingDetail = detail;
            handler.removeCallbacks(this);
            handler.postDelayed(this, intervalMs);
        }

        @Override
        public void run() {
            // Deletes every earlier msg_ws_state record by id before saving the new one, so the
            // store keeps a single current state, with state in primary and detail in session id.
            List<ControlMessenger.StoredMessage> msgs = messageStore.query("msg_ws_state", "create_time desc");
            if (msgs != null && msgs.size() > 0) {
                long[] ids = new long[msgs.size()];
                for (int i = 0; i < msgs.size(); i++) {
                    ControlMessenger.StoredMessage msg = msgs.get(i);
                    ids[i] = msg.getMessageId();
                }
                messageStore.delete(ids);
            }
            ControlMessenger.StoredMessage stateMsg = messageStore.new StoredMessage();
            stateMsg.setType("msg_ws_state");
            stateMsg.setPrimary(String.valueOf(pendingState));
            stateMsg.setSessionId(String.valueOf(pendingDetail));
            messageStore.save(stateMsg);
        }
    }

    /**
     * Schedules connect attempts and sits between the socket and the service. pending is true from
     * schedule until onOpen or cancel; while it is set the network checker callback is registered
     * and each queued run dispatches EVENT_CONNECT.
     */
    private class ConnectionTask implements NetworkChecker.NetworkMonitorCallback, WebSocket.WebSocketConnectionObserver, Runnable {
        public final int RETRY_DELAY_MS = 1000;
        private boolean pending;
        private WebSocket.WebSocketConnectionObserver observer;
        private NetworkChecker scheduler;
        private int delaySeconds;
        private WebSocketCloseNotification lastCloseNotification;

        public ConnectionTask(WebSocket.WebSocketConnectionObserver o) {
            observer = o;
            scheduler = new NetworkChecker(getApplicationContext());
        }

        /**
         * Removes any earlier post first, so at most one connect run is queued.
         */
        private void scheduleAt(long delay) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, delay);
        }

        public void cancel() {
            handler.removeCallbacks(this);
            scheduler.setCallback(null);
            pending = false;
        }

        public void schedule(int delaySeconds) {
            schedule(delaySeconds, null);
        }

        /**
         * Records the delay but posts only when nothing is pending; a call while pending just
         * updates delaySeconds for the reschedule in onClose.
         */
        public void schedule(int delaySeconds, WebSocketCloseNotification code) {
            this.delaySeconds = delaySeconds;
            lastCloseNotification = code;
            if (!pending) {
                pending = true;
                scheduler.setCallback(this);
                scheduleAt(delaySeconds * 1000);
            }
        }

        @Override
        public void onNetworkChanged(boolean wifiAvailable, boolean mobileAvailable, boolean networkAvailable) {
            // While pending, network becoming available cuts the wait to 1 second by replacing the
            // queued run.
            if (networkAvailable) {
                scheduleAt(1000);
            }
        }

        @Override
        public void onBinaryMessage(byte[] bytes) {
            if (observer != null) {
                observer.onBinaryMessage(bytes);
            }
        }

        @Override
        public void onClose(WebSocketCloseNotification code, String reason) {
            // pending is read before forwarding because the service's onClose calls schedule.
            // Example: the first attempt after onCreate fails with pending true and delaySeconds
            // 0; the service calls schedule(30), which only sets delaySeconds to 30, and this
            // method then posts the retry at 30000 ms. After a link that had opened, pending is
            // false, so schedule posts the retry itself.
            boolean reconnect = pending;
            if (observer != null) {
                observer.onClose(code, reason);
            }
            if (reconnect) {
                scheduleAt(delaySeconds * 1000);
            }
        }

        @Override
        public void onOpen() {
            // A successful open ends retrying: queued runs and the network callback are removed
            // before the service registers.
            cancel();
            if (observer != null) {
                observer.onOpen();
            }
        }

        @Override
        public void onRawTextMessage(byte[] bytes) {
            if (observer != null) {
                observer.onRawTextMessage(bytes);
            }
        }

        @Override
        public void onTextMessage(String payload) {
            if (observer != null) {
                observer.onTextMessage(payload);
            }
        }

        @Override
        public void run() {
            stateMachine.dispatch(EVENT_CONNECT, null);
        }
    }

    /**
     * Repeatedly dispatches EVENT_SEND with a heartbeat payload on the handler; the first beat
     * comes one full interval after start, for example 30 s, then every 30 s until stop.
     */
    private class HeartbeatTask implements Runnable {
        boolean started;
        int intervalSeconds;
        Object heartbeat;

        private void scheduleNext() {
            handler.postDelayed(this, intervalSeconds * 1000);
        }

        public void stop() {
            handler.removeCallbacks(this);
            started = false;
        }

        public void start(int seconds) {
            JSONObject json = new JSONObject();
            try {
                json.put("cmd", "heartbeat");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            schedule(seconds, json);
        }

        /**
         * A second call while started only updates the interval and payload, which take effect
         * from the next reschedule; no extra timer is posted.
         */
        public void schedule(int seconds, Object heartbeat) {
            this.intervalSeconds = seconds;
            this.heartbeat = heartbeat;
            if (started) {
                logInfo("Aready started. Hearbeat.");
            } else {
                started = true;
                scheduleNext();
            }
        }

        @Override
        public void run() {
            // Reschedules even when the machine is not RUNNING, so beats keep firing and are
            // dropped until stop is called.
            stateMachine.dispatch(EVENT_SEND, heartbeat);
            scheduleNext();
        }
    }
}
