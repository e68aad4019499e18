package cn.synoto.sdk.peer.client.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.peer.client.model.MessageProvider;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The control messages between two peers (written for this project from its callers): the store of
 * the messages that came in (the message provider; MessagesService saves each one), and the way
 * out, a signalling websocket of this process to the server (synoto_relay_host), which hands a
 * message with a "to" uid on to that peer.
 */
public class ControlMessenger {

    private static final MessageProvider.MessageTable TABLE = MessageProvider.MessageTable.MESSAGE;
    private final Context context;

    public ControlMessenger(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The kinds of "msg..." commands; extract(1) is the sender's uid, extract(2) the session id. */
    public enum MessageKind {
        CONNECT("msg_connect"), SESSION("msg_session"), CHAT("msg_chat"), CONTROL("msg_control"), FRIEND("msg_friend");

        public final String cmd;

        MessageKind(String cmd) {
            this.cmd = cmd;
        }

        public static MessageKind parse(String cmd) {
            for (MessageKind k : values()) {
                if (k.cmd.equals(cmd)) {
                    return k;
                }
            }
            return null;
        }

        public String extract(int field, JSONObject data) {
            if (data == null) {
                return null;
            }
            switch (field) {
                case 1:
                    return data.optString("from", null);
                case 2:
                    return data.optString("sessionId", null);
                default:
                    return null;
            }
        }
    }

    /** One stored message: its type, primary (sender) and session fields, and its state (the data's JSON). */
    public class StoredMessage {
        private long rowId;
        private long messageId;
        private String primary;
        private String sessionId;
        private String type;
        private String state;

        public long getRowId() {
            return rowId;
        }

        public long getMessageId() {
            return messageId;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public String getPrimary() {
            return primary;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /** The state as JSON, or an empty object. */
        public JSONObject getData() {
            try {
                return new JSONObject(TextUtils.isEmpty(state) ? "{}" : state);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }

    /** Acknowledges a message to the server, so that it is not delivered again. */
    public class Acknowledgement {
        private final long messageId;

        public Acknowledgement(long messageId) {
            this.messageId = messageId;
        }

        public void send(boolean handled) {
            JSONObject data = new JSONObject();
            try {
                data.put("msgId", messageId);
                data.put("handled", handled);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            ControlMessenger.this.send("msg_ack", null, data);
        }
    }

    public void save(StoredMessage msg) {
        ContentValues values = new ContentValues();
        values.put(MessageProvider.MessageTable.Columns.MSG_ID, msg.messageId);
        values.put(MessageProvider.MessageTable.Columns.OWN_ID, AppConfig.getInstance(context).getUid());
        values.put(MessageProvider.MessageTable.Columns.FIELD_1, msg.primary);
        values.put(MessageProvider.MessageTable.Columns.FIELD_2, msg.sessionId);
        values.put(MessageProvider.MessageTable.Columns._TYPE, msg.type);
        values.put(MessageProvider.MessageTable.Columns._DATA, msg.state);
        context.getContentResolver().insert(TABLE.contentUri, values);
    }

    /** The messages of a type, in the given order. */
    public List<StoredMessage> query(String type, String order) {
        return select(MessageProvider.MessageTable.Columns._TYPE + " = ?", new String[]{type}, order);
    }

    /** The messages of a session stored after the given row, oldest first. */
    public List<StoredMessage> querySession(String sessionId, long afterRowId) {
        return select(MessageProvider.MessageTable.Columns.FIELD_2 + " = ? AND _id > ?",
                new String[]{sessionId, String.valueOf(afterRowId)}, "_id asc");
    }

    /** The messages of a type stored after the given row, oldest first. */
    public List<StoredMessage> queryType(String type, long afterRowId) {
        return select(MessageProvider.MessageTable.Columns._TYPE + " = ? AND _id > ?",
                new String[]{type, String.valueOf(afterRowId)}, "_id asc");
    }

    private List<StoredMessage> select(String selection, String[] args, String order) {
        List<StoredMessage> list = new ArrayList<StoredMessage>();
        Cursor c = context.getContentResolver().query(TABLE.contentUri, null, selection, args, order);
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                StoredMessage m = new StoredMessage();
                m.rowId = c.getLong(c.getColumnIndexOrThrow("_id"));
                m.messageId = c.getLong(c.getColumnIndexOrThrow(MessageProvider.MessageTable.Columns.MSG_ID));
                m.primary = c.getString(c.getColumnIndexOrThrow(MessageProvider.MessageTable.Columns.FIELD_1));
                m.sessionId = c.getString(c.getColumnIndexOrThrow(MessageProvider.MessageTable.Columns.FIELD_2));
                m.type = c.getString(c.getColumnIndexOrThrow(MessageProvider.MessageTable.Columns._TYPE));
                m.state = c.getString(c.getColumnIndexOrThrow(MessageProvider.MessageTable.Columns._DATA));
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Deletes the messages with these message ids. */
    public void delete(long[] messageIds) {
        for (long id : messageIds) {
            context.getContentResolver().delete(TABLE.contentUri, MessageProvider.MessageTable.Columns.MSG_ID + " = ?",
                    new String[]{String.valueOf(id)});
        }
    }

    /** Sends a command to the peer with the uid (to null: to the server itself). */
    public void send(String cmd, String toUid, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            if (toUid != null) {
                json.put("to", toUid);
            }
            data.put("from", AppConfig.getInstance(context).getUid());
            json.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Channel.get(context).send(json.toString());
    }

    /** The process's outgoing signalling connection: connected and registered on first use. */
    static class Channel implements WebSocket.WebSocketConnectionObserver {
        private static Channel instance;
        private final Context context;
        private final WebSocketConnection socket = new WebSocketConnection();
        private final List<String> pending = new ArrayList<String>();
        private boolean connecting;
        private boolean registered;

        private Channel(Context context) {
            this.context = context;
        }

        static synchronized Channel get(Context context) {
            if (instance == null || instance.context != context) {
                instance = new Channel(context);
            }
            return instance;
        }

        synchronized void send(String text) {
            if (registered && socket.isConnected()) {
                socket.sendTextMessage(text);
                return;
            }
            pending.add(text);
            if (!connecting) {
                connecting = true;
                final AppConfig config = AppConfig.getInstance(context);
                AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                    try {
                        socket.connect(URI.create(config.getServerUrl()), this);
                    } catch (WebSocketException e) {
                        Log.w("ControlMessenger", "signalling: " + e);
                        synchronized (Channel.this) {
                            connecting = false;
                        }
                    }
                });
            }
        }

        @Override
        public synchronized void onOpen() {
            AppConfig config = AppConfig.getInstance(context);
            try {
                JSONObject reg = new JSONObject().put("cmd", "register")
                        .put("data", new JSONObject().put("uid", config.getUid()).put("token", config.getToken()));
                socket.sendTextMessage(reg.toString());
            } catch (JSONException e) {
                Log.w("ControlMessenger", "signalling: " + e);
            }
            connecting = false;
            registered = true;
            for (String s : pending) {
                socket.sendTextMessage(s);
            }
            pending.clear();
        }

        @Override
        public synchronized void onClose(WebSocketCloseNotification code, String reason) {
            registered = false;
            connecting = false;
        }

        @Override
        public void onTextMessage(String payload) {
        }

        @Override
        public void onRawTextMessage(byte[] payload) {
        }

        @Override
        public void onBinaryMessage(byte[] payload) {
        }
    }
}
