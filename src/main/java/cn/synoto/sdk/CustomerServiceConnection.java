package cn.synoto.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.connection.session.callback.ClientEvent;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

import org.appspot.apprtc.HudFragment;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * The customer-service session (written for this project from its callers, the customer-service
 * pages and PCService): once the queue has found an agent, the customer joins a room named by its
 * account id on the signalling server (synoto_relay_host), the agent joins the same room, and the
 * two sides talk through it: the customer offers the peer connection and the agent answers (no
 * media flows; nothing is rendered here), then chat lines and the hang-up. What happens is told to
 * the page as the host callbacks (BuildConfigProvider.getACTION_HOST_CALLBACK(), "service_callback"):
 * 3 the agent is in the room, 4 the agent hung up, 5 the connection was lost, 13 a chat line
 * ("chat_message"), 18 connected; and ClientEvent.onAgentConnected once the answer came.
 */
public class CustomerServiceConnection extends CareConnection implements WebSocket.WebSocketConnectionObserver {

    private static final String TAG = "CareConnection2";

    private Context context;
    private volatile WebSocketConnection socket;
    private String room;
    private int state;
    private boolean closedByUser;
    private QueueEventListener queueEventListener;
    private CareListener careListener;
    private CareErrorListener careErrorListener;
    private ClientEvent clientEvent;
    private HudFragment hudFragment;
    private int notificationId;

    private Context context() {
        if (context == null) {
            context = SynotoManager.getInstance().getMainContext();
        }
        return context;
    }

    /** The page's listeners; event 0 tells it that the connection is there to be set up. */
    public void setListeners(QueueEventListener queueEventListener, CareListener careListener,
            CareErrorListener careErrorListener) {
        this.queueEventListener = queueEventListener;
        this.careListener = careListener;
        this.careErrorListener = careErrorListener;
        if (queueEventListener != null) {
            queueEventListener.onEvent(0);
        }
    }

    public void setClientEvent(ClientEvent clientEvent) {
        this.clientEvent = clientEvent;
    }

    public void setHudFragment(HudFragment hudFragment) {
        this.hudFragment = hudFragment;
    }

    /** 0 waiting in the queue, 1 supported, 2 paused. */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setClosedByUser(boolean closedByUser) {
        this.closedByUser = closedByUser;
    }

    public boolean isConnected() {
        WebSocketConnection s = socket;
        return s != null && s.isConnected();
    }

    /** Shows the session's notification (one at a time). */
    public void showNotification(int id, Notification notification) {
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            notificationId = id;
            nm.notify(id, notification);
        }
    }

    /** Joins the room of that name (the customer's account id): connects first when needed. */
    public void sendMessage(final String roomName) {
        room = roomName;
        closedByUser = false;
        AppConfig.getInstance(context()).setRoomName(roomName);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    WebSocketConnection s = socket;
                    if (s == null || !s.isConnected()) {
                        s = new WebSocketConnection();
                        socket = s;
                        s.connect(URI.create(AppConfig.getInstance(context()).getServerUrl()), CustomerServiceConnection.this);
                    } else {
                        send(s, "join", new JSONObject().put("room", roomName));
                    }
                } catch (WebSocketException | JSONException e) {
                    Log.w(TAG, "join " + roomName + ": " + e);
                    callback(5, null);
                }
            }
        });
    }

    /** The customer opens the peer connection to the agent. */
    public void startSession() {
        sendToRoom("msg_session", "state", "offer");
    }

    public void sendChatMessage(String text) {
        sendToRoom("msg_chat", "text", text);
    }

    private void sendToRoom(final String cmd, final String key, final String value) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppConfig config = AppConfig.getInstance(context());
                    send(socket, cmd, new JSONObject().put(key, value).put("nickname", config.getNickname()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private void send(WebSocketConnection s, String cmd, JSONObject data) throws JSONException {
        if (s != null && s.isConnected()) {
            data.put("from", AppConfig.getInstance(context()).getAccountId());
            s.sendTextMessage(new JSONObject().put("cmd", cmd).put("room", room).put("data", data).toString());
        }
    }

    /** Leaves the room; the agent is told when the user ended it. */
    public void disconnect() {
        WebSocketConnection s = socket;
        socket = null;
        if (s != null) {
            if (closedByUser) {
                try {
                    send(s, "msg_session", new JSONObject().put("state", "hangup"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            s.disconnect();
        }
    }

    @Override
    public void release() {
        closedByUser = true;
        disconnect();
        queueEventListener = null;
        careListener = null;
        careErrorListener = null;
        clientEvent = null;
        NotificationManager nm = context() == null ? null
                : (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && notificationId != 0) {
            nm.cancel(notificationId);
        }
        if (context() != null) {
            AppConfig.getInstance(context()).setUid(null);
        }
        super.release();
    }

    private void callback(int event, String chatMessage) {
        Intent intent = new Intent(BuildConfigProvider.getACTION_HOST_CALLBACK());
        intent.setPackage(context().getPackageName());
        intent.putExtra("service_callback", event);
        if (chatMessage != null) {
            intent.putExtra("chat_message", chatMessage);
        }
        context().sendBroadcast(intent);
    }

    @Override
    public void onOpen() {
        try {
            send(socket, "join", new JSONObject().put("room", room));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClose(WebSocketCloseNotification code, String reason) {
        if (!closedByUser) {
            callback(5, null);
        }
    }

    @Override
    public void onTextMessage(String payload) {
        try {
            JSONArray list = new JSONArray(payload);
            for (int i = 0; i < list.length(); i++) {
                onRoomMessage(list.getJSONObject(i));
            }
        } catch (JSONException e) {
            Log.w(TAG, "unreadable: " + payload);
        }
    }

    private void onRoomMessage(JSONObject m) {
        JSONObject data = m.optJSONObject("data");
        if (data == null) {
            return;
        }
        String cmd = m.optString("cmd");
        if ("join".equals(cmd)) {
            if (data.optInt("members") >= 2) {
                callback(3, null);
            }
            return;
        }
        AppConfig config = AppConfig.getInstance(context());
        if (data.has("nickname")) {
            config.setPeerUid(data.optString("from"));
            config.setPeerNickname(data.optString("nickname"));
        }
        if ("msg_chat".equals(cmd)) {
            callback(13, data.optString("text"));
        } else if ("msg_session".equals(cmd)) {
            String what = data.optString("state");
            if ("answer".equals(what)) {
                callback(18, null);
                if (clientEvent != null) {
                    clientEvent.onAgentConnected();
                }
            } else if ("hangup".equals(what)) {
                closedByUser = true;
                callback(4, null);
            }
        }
    }

    @Override
    public void onRawTextMessage(byte[] payload) {
    }

    @Override
    public void onBinaryMessage(byte[] payload) {
    }
}
