// Stand-in for Autobahn's de.tavendo.autobahn.WebSocketConnection (not served): hands on to
// OkHttp's WebSocket. connect() blocks until the socket is open or failed (as Autobahn's connect
// does for its caller's thread); the observer hears every event on the main looper.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;

public class WebSocketConnection implements WebSocket {

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile okhttp3.WebSocket socket;
    private volatile boolean connected;

    @Override
    public void connect(URI uri, WebSocketConnectionObserver observer) throws WebSocketException {
        connect(uri, observer, new WebSocketOptions());
    }

    @Override
    public void connect(URI uri, final WebSocketConnectionObserver observer, WebSocketOptions options)
            throws WebSocketException {
        if (uri == null || uri.getScheme() == null) {
            throw new WebSocketException("bad websocket uri: " + uri);
        }
        final CountDownLatch opened = new CountDownLatch(1);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(options.getSocketConnectTimeout(), TimeUnit.MILLISECONDS)
                .build();
        socket = client.newWebSocket(new Request.Builder().url(uri.toString()).build(), new WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, Response response) {
                connected = true;
                opened.countDown();
                main.post(observer::onOpen);
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, final String text) {
                main.post(() -> observer.onTextMessage(text));
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, final okio.ByteString bytes) {
                final byte[] data = bytes.toByteArray();
                main.post(() -> observer.onBinaryMessage(data));
            }

            @Override
            public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, int code, final String reason) {
                closed(observer, WebSocketConnectionObserver.WebSocketCloseNotification.NORMAL, reason);
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
                boolean wasOpen = connected;
                opened.countDown();
                closed(observer, wasOpen ? WebSocketConnectionObserver.WebSocketCloseNotification.CONNECTION_LOST
                        : WebSocketConnectionObserver.WebSocketCloseNotification.CANNOT_CONNECT, String.valueOf(t));
            }
        });
        try {
            opened.await(options.getSocketConnectTimeout() + 1000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void closed(final WebSocketConnectionObserver observer,
            final WebSocketConnectionObserver.WebSocketCloseNotification code, final String reason) {
        if (socket == null) {
            return;
        }
        socket = null;
        connected = false;
        main.post(() -> observer.onClose(code, reason));
    }

    @Override
    public void disconnect() {
        okhttp3.WebSocket s = socket;
        if (s != null) {
            s.close(1000, "bye");
        }
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected && socket != null;
    }

    @Override
    public void sendTextMessage(String payload) {
        okhttp3.WebSocket s = socket;
        if (s != null) {
            s.send(payload);
        }
    }
}
