package cn.synoto.sdk.peer.client.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.model.ChatLogProvider;
import cn.synoto.sdk.peer.client.api.ControlMessenger;
import cn.synoto.sdk.peer.client.model.MessageProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One remote-assistance session with a peer (written for this project from the session screens
 * that use it: ConnectActivityBase, RemoteControlActivityBase, RemoteControlledActivityBase). Its
 * messages go out through ControlMessenger ("msg_connect", "msg_session", "msg_chat",
 * "msg_control", each with the session id) and come in as the rows MessagesService stores. The
 * peer connection is negotiated over the same signalling: the controlling side offers, the other
 * answers, and both are then connected; no media flows (nothing is rendered here).
 */
public class ControlSession {

    public static final int STATE_RINGING = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_REFUSED = 3;
    public static final int STATE_ENDED = 4;

    public interface Listener {
        void onSessionStateChanged(int state);

        void onChatMessage(String nickname, String text);

        void onControl(String key);
    }

    private final Context context;
    private final ControlMessenger messenger;
    private final String sessionId;
    private final String peerUid;
    private final String peerName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Listener listener;
    private ContentObserver observer;
    private long lastRow;
    private int state = STATE_RINGING;

    public ControlSession(Context context, String sessionId, String peerUid, String peerName) {
        this.context = context.getApplicationContext();
        this.messenger = new ControlMessenger(this.context);
        this.sessionId = sessionId;
        this.peerUid = peerUid;
        this.peerName = peerName;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The peer's uid. */
    public String getTarget() {
        return peerUid;
    }

    public String getPeerName() {
        return peerName;
    }

    public int getState() {
        return state;
    }

    /** Starts hearing the session's messages (those stored so far, then each new one). */
    public void open(Listener listener) {
        this.listener = listener;
        lastRow = 0;
        observer = new ContentObserver(main) {
            @Override
            public void onChange(boolean selfChange) {
                poll();
            }
        };
        context.getContentResolver().registerContentObserver(MessageProvider.MessageTable.MESSAGE.contentUri, true, observer);
        poll();
    }

    public void close() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
        listener = null;
    }

    private void poll() {
        for (ControlMessenger.StoredMessage m : messenger.querySession(sessionId, lastRow)) {
            lastRow = m.getRowId();
            JSONObject data = m.getData();
            if (ControlMessenger.MessageKind.SESSION.name().equals(m.getType())) {
                onSessionMessage(data.optString("state"));
            } else if (ControlMessenger.MessageKind.CHAT.name().equals(m.getType())) {
                String text = data.optString("text");
                logChat(false, data.optString("nickname", peerName), text);
                if (listener != null) {
                    listener.onChatMessage(data.optString("nickname", peerName), text);
                }
            } else if (ControlMessenger.MessageKind.CONTROL.name().equals(m.getType()) && listener != null) {
                listener.onControl(data.optString("key"));
            }
        }
    }

    private void onSessionMessage(String what) {
        switch (what) {
            case "accept":
                setState(STATE_CONNECTING);
                break;
            case "reject":
                setState(STATE_REFUSED);
                break;
            case "offer":
                // The controlled side answers the offer: the peer connection is up for both.
                send("msg_session", "state", "answer");
                setState(STATE_CONNECTED);
                break;
            case "answer":
                setState(STATE_CONNECTED);
                break;
            case "hangup":
                setState(STATE_ENDED);
                break;
            default:
                break;
        }
    }

    private void setState(int newState) {
        if (state == STATE_ENDED || state == newState) {
            return;
        }
        state = newState;
        if (listener != null) {
            listener.onSessionStateChanged(newState);
        }
    }

    private void send(String cmd, String key, Object value, Object... more) {
        JSONObject data = new JSONObject();
        try {
            data.put("sessionId", sessionId);
            data.put(key, value);
            for (int i = 0; i + 1 < more.length; i += 2) {
                data.put((String) more[i], more[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        messenger.send(cmd, peerUid, data);
    }

    /** Rings the peer: support is the peer's part (0 be controlled, 1 control, 2 be viewed, 3 view). */
    public void request(int support, int deviceType) {
        AppConfig config = AppConfig.getInstance(context);
        JSONObject info = new JSONObject();
        try {
            info.put("support", support);
            info.put("deviceType", deviceType);
            info.put("targetUid", config.getUid());
            info.put("nickname", config.getNickname());
            info.put("portrait", config.getPortrait());
            info.put("remarks", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send("msg_connect", "state", "ringing", "info", info);
    }

    public void accept() {
        send("msg_session", "state", "accept");
        setState(STATE_CONNECTING);
    }

    public void reject() {
        send("msg_session", "state", "reject");
        state = STATE_REFUSED;
    }

    /** The controlling side opens the peer connection. */
    public void offer() {
        send("msg_session", "state", "offer");
    }

    public void hangup() {
        if (state != STATE_ENDED) {
            send("msg_session", "state", "hangup");
            setState(STATE_ENDED);
        }
    }

    public void sendChat(String text) {
        String nickname = AppConfig.getInstance(context).getNickname();
        send("msg_chat", "text", text, "nickname", nickname);
        logChat(true, nickname, text);
    }

    public void sendControl(String key) {
        send("msg_control", "key", key);
    }

    /** Writes a line of the chat into the chat log. */
    private void logChat(boolean own, String nickname, String text) {
        ChatLogProvider.ChatLogTable t = ChatLogProvider.ChatLogTable.CHAT_LOG;
        ContentValues v = new ContentValues();
        v.put(t.datetimeColumn, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        v.put(t.uidColumn, own ? AppConfig.getInstance(context).getUid() : peerUid);
        v.put(t.isOwnColumn, own ? 1 : 0);
        v.put(t.nicknameColumn, nickname == null ? "" : nickname);
        v.put(t.logTypeColumn, t.logTypeZero);
        v.put(t.logColumn, text);
        context.getContentResolver().insert(t.contentUri, v);
    }
}
