/*
 * Runs one framed text connection over a connected TCP socket, where every message is a 2-byte
 * big-endian length followed by that many UTF-8 bytes. A ReadThread decodes incoming frames and
 * passes each text to the CommandCallback. Outgoing messages are queued to a HandlerThread, so
 * writes happen off the caller's thread and in order. A Timer sends a heartbeat every 2 seconds
 * and closes the connection once the heartbeat recorded through updateHeartbeat is 15 seconds old.
 * The connected flag is shared by all these threads, and close runs its cleanup once, guarded by
 * closeLock.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

class ClientSocket {

    private Socket socket;

    private DataInputStream input;

    private DataOutputStream output;

    private CommandCallback messageHandler;

    private SocketListener listener;

    private boolean connected = false;

    private HandlerThread handlerThread;

    private Handler handler;

    /**
     * -1 means no heartbeat has been recorded yet, which HeartbeatTask treats as alive.
     */
    private long lastHeartbeatTime = -1;

    private Timer heartbeatTimer;

    private final Object closeLock = new Object();

    ClientSocket(Socket socket, CommandCallback messageHandler, SocketListener listener) throws IOException {
        this.socket = socket;
        this.connected = true;
        this.listener = listener;
        this.input = new DataInputStream(this.socket.getInputStream());
        this.output = new DataOutputStream(this.socket.getOutputStream());
        this.messageHandler = messageHandler;

        heartbeatTimer = new Timer();

        new ReadThread().start();

        //send in sub thread
        handlerThread = new HandlerThread("ClientSocket");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                // Runs on the HandlerThread's looper; the bundle key matches the one set in
                // sendDelayed.
                writeMessage(msg.getData().getString("KEY_MESSAGE"));
            }
        };
    }

    class ReadThread extends Thread {

        private ReadThread() {
        }

        @Override
        public void run() {
            while (connected) {
                try {
                    int length = readLength();
                    // -1 means the peer closed the stream, so the connection is closed and the
                    // listener is told.
                    if (length < 0) {
                        disconnect(true);
                        break;
                    }
                    // A zero-length frame carries no text and is skipped.
                    if (length <= 0) continue;
                    String msg = readString(length);

                    Log.d("TVBackSDK", "receive cmd: length:" + length + ",cmd:" + msg);
                    if (TextUtils.isEmpty(msg)) {
                        Log.e("TVBackSDK", "empty message ,unknown server initError");
                        disconnect(true);
                    } else {
                        if (messageHandler != null) {
                            messageHandler.onReceive(msg);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("TVBackSDK", "run: exception while reading");
                    disconnect(true);
                }
            }
        }
    }

    /**
     * Posts the text to the HandlerThread, where writeMessage writes it after delay milliseconds,
     * or drops it if the connection has closed by then.
     */
    synchronized void sendDelayed(String content, long delay) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_MESSAGE", content);
        message.setData(bundle);
        handler.sendMessageDelayed(message, delay);
    }

    synchronized void send(String msg) {
        sendDelayed(msg, 0);
    }


    boolean isConnected() {
        return connected;
    }

    /**
     * 记录最近一次心跳的时间
     */
    void updateHeartbeat() {
        lastHeartbeatTime = System.currentTimeMillis();
    }

    void startHeartbeat(int sn) {
        if (connected && heartbeatTimer != null) {
            // Sends the first heartbeat at once and then one every 2000 ms on the timer thread.
            heartbeatTimer.schedule(new HeartbeatTask(sn), 0, 2000);
        }
    }

    /**
     * 如果网络异常 ，此方法会被调用两次
     */
    private void disconnect(boolean notify) {
        // The listener is notified on each call with notify true, even when close finds the
        // connection already closed.
        close();
        if (notify && listener != null) {
            listener.onDisconnected("client socket is closed");
        }
    }


    void close() {
        if (markClosed()) {
            // Reached only by the first caller of close; later calls just log and return.
            heartbeatTimer.cancel();
            Log.i("TVBackSDK", "mHeartBeatTimer is cancel");
            connected = false;

            if (handlerThread != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // quitSafely lets messages already due run first, while quit drops all pending
                    // ones; any that do run see connected false and only log.
                    handlerThread.quitSafely();
                } else {
                    handlerThread.quit();
                }
            }

            if (socket != null && !socket.isClosed()) {
                try {
                    output.close();
                    input.close();
                    // Closing the socket also makes the ReadThread's blocked read throw, which
                    // calls disconnect again and finds the connection already closed.
                    socket.close();
                    socket = null;
                    Log.i("TVBackSDK", "mSocket is closed");
                } catch (IOException e) {
                    Log.e("TVBackSDK", "clientSocket close failed");
                    e.printStackTrace();
                }
            }

            Log.i("TVBackSDK", "client socket closed successful ");
        } else {
            Log.i("TVBackSDK", "client socket have closed");
        }

    }

    /**
     * Checks and clears connected atomically, so of several concurrent close calls exactly one
     * returns true.
     */
    private boolean markClosed() {
        synchronized (closeLock) {
            if (!connected) {
                return false;
            }
            connected = false;
            return true;
        }
    }


    /**
     * Synchronized so the length prefix and body of one message are never interleaved with another
     * write.
     */
    private synchronized void writeMessage(String msg) {
        if (!connected) {
            Log.w("TVBackSDK", "sendCmd: " + msg + ",but is not connected");
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            Log.w("TVBackSDK", "send empty message");
        } else {
            try {
                byte[] body = msg.getBytes("utf-8");
                int len = body.length;
                byte[] lenBytes = encodeLength(len);
                writeBytes(lenBytes);
                writeBytes(body);
                Log.d("TVBackSDK", "sendCmd: " + msg + " successful");
            } catch (Exception e) {
                // Encoding or write failures are reported to the callback with the unsent text;
                // the connection stays open.
                messageHandler.onSendFailure(msg);
                e.printStackTrace();
                Log.e("TVBackSDK", "sendCmd :" + msg + " failed: " + e.getMessage());
            }
        }
    }

    /**
     * Reads the 2-byte length prefix, finishing with readFully if only one byte arrived, and
     * returns 0 to 65535, or -1 at end of stream.
     */
    private int readLength() throws IOException {
        byte[] bytes = new byte[2];
        int ret = input.read(bytes);
        if (ret == 1) {
            input.readFully(bytes, 1, 1);
        }
        return ret != -1 ? decodeLength(bytes) : -1;
    }

    /**
     * Loops because one read may return fewer bytes than asked for. End of stream before the frame
     * is complete throws EOFException.
     */
    private String readString(int len) throws IOException {
        byte[] buffer = new byte[len];
        int offset = 0;
        while (offset < len) {
            int cnt = input.read(buffer, offset, len - offset);
            if (cnt == -1) {
                throw new EOFException("stream ended inside a frame");
            }
            offset += cnt;
        }
        return new String(buffer, "utf-8");
    }

    private void writeBytes(byte[] buffer) throws IOException {
        output.write(buffer, 0, buffer.length);
        output.flush();
    }

    private int decodeLength(byte[] bytes) {
        // Big-endian and unsigned, so bytes 0x01 0x2C give (1<<8)|44 = 300.
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0x00ff);
    }


    //limit to 2 bytes
    private byte[] encodeLength(int length) {
        // Keeps only the low 16 bits, so bodies must be at most 65535 bytes; 300 encodes as 0x01
        // 0x2C.
        byte[] lenBytes = new byte[2];
        lenBytes[0] = (byte) ((length >> 8) & 0xff);
        lenBytes[1] = (byte) (length & 0xff);
        return lenBytes;
    }

    class HeartbeatTask extends TimerTask {

        private String message;

        HeartbeatTask(int sn) {
            message = RemoteCommand.joinCodes(sn, 0xff);
        }

        @Override
        public void run() {
            // Keeps sending while the last recorded heartbeat is under 15000 ms old; once it is
            // older, closes the connection and notifies the listener.
            if (lastHeartbeatTime == -1 || System.currentTimeMillis() - lastHeartbeatTime < 15000) {
                send(message);
            } else {
                //heartbeat failed
                Log.e("TVBackSDK", "server offline,heartbeat message being not received for 6 seconds");
                disconnect(true);
            }
        }
    }
}
