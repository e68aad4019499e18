/*
 * Opens the TCP control connection on a background thread, retrying until five attempts have
 * failed. The connected socket is handed to a ClientSocket that does the framing, reading and
 * heartbeats. connect starts the attempt and disconnect closes it. send, the heartbeat calls and
 * isConnected forward to the ClientSocket once one exists and do nothing before. The stopped flag
 * is shared between the caller and the connect thread, so a socket that connects after disconnect
 * is not kept.
 */
package unnamed;

import androidx.annotation.NonNull;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ClientConnector {

    private int port;

    private String host;

    private int timeout;

    /**
     * Counts failed connect attempts for this connector; the loop gives up once it reaches 5.
     */
    private int retryCount;

    private ClientSocket client;

    private SocketListener listener;

    private CommandCallback messageHandler;

    boolean stopped = true;

    public ClientConnector(@NonNull String host, int port, int timeout, @NonNull CommandCallback messageHandler, @NonNull SocketListener listener) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
        this.listener = listener;
        this.messageHandler = messageHandler;
    }

    public void connect() {
        stopped = false;
        new Thread(new ConnectTask()).start();
    }

    /**
     * Synchronized with the connect thread's hand-off, so a disconnect either closes the installed
     * client or makes the connect thread discard its new socket.
     */
    public synchronized void disconnect() {
        stopped = true;
        if (client != null && client.isConnected()) {
            Log.i("TVBackSDK", "setConnected");

            client.close();

            Log.i("TVBackSDK", "mClientSocket is closed");
        }
    }

    public void send(String msg) {
        if (client != null) {
            client.send(msg);
        }
    }

    public void startHeartbeat(int sn) {
        if (client != null) {
            client.startHeartbeat(sn);
        }
    }

    public void updateHeartbeat() {
        if (client != null) {
            client.updateHeartbeat();
        }
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    class ConnectTask implements Runnable {

        private ConnectTask() {
        }

        @Override
        public void run() {
            while (!stopped && retryCount < 5) {
                // A fresh Socket for each attempt, because a closed Socket cannot be connected
                // again.
                Socket socket = new Socket();
                try {
                    // The same timeout bounds both the connect and each later blocking read on
                    // this socket.
                    socket.setSoTimeout(timeout);
                    socket.connect(new InetSocketAddress(host, port), timeout);

                    synchronized (ClientConnector.this) {
                        if (stopped) {
                            socket.close();
                            break;
                        }
                        client = new ClientSocket(socket, messageHandler, listener);
                    }
                    if (listener != null) {
                        listener.onConnected();
                    }
                    break;//connect successful ,so stop
                } catch (IOException e) {
                    try {
                        socket.close();
                    } catch (IOException e1) {
                    }
                    retryCount += 1;
                    Log.e("TVBackSDK", "connect server fail:" + retryCount + " time - error:" + e.getMessage());
                }
            }
            // Reports failure only after the fifth failed attempt, and only if disconnect was not
            // called meanwhile.
            if (retryCount == 5 && !stopped) {
                //reach max connected threshold , notify connect fail to Listener
                Log.e("TVBackSDK", "Can not connect Server");
                if (listener != null) {
                    listener.onConnectFailed("tried for 6 times but cant connect still");
                }
            }
        }
    }
}
