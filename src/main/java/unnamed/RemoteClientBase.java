/*
 * Common base for remote clients that holds the address, callback, command and connection and
 * reacts to socket events. A successful connection sends an initial command at once on the calling
 * thread, while connect failures and disconnects are forwarded to the callback on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 远程客户端基类
 *
 */
public abstract class RemoteClientBase implements SocketListener{
    /** 服务地址*/
    String address;
    int state = 1;

    /** Call back 回调方法*/
    ControllerCallback callback;
    /** Command 命令*/
    RemoteCommand command;
    /** Connection 连接*/
    ClientConnector connection;
    /**
     * Bound to the main looper at construction, so every runOnUi or runDelayed task runs on the
     * main thread and is queued even when posted from it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("WeakerAccess")
    void runOnUi(Runnable runnable) {
        runDelayed(runnable, 0);
    }

    void runDelayed(Runnable runnable, long delayed) {
        mainHandler.postDelayed(runnable,delayed);
    }

    @Override
    public void onConnected() {
        Log.i("TVBackSDK", "connectSuccess: ");
        if(connection != null){
            connection.send("16>>0");
        }
    }

    @Override
    public void onConnectFailed(final String message) {
        // callback is read inside the posted task, so if it is cleared before the task runs,
        // nothing is reported.
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onError(0, message);
                }

            }
        });
    }

    @Override
    public void onDisconnected(final String message) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onDisconnected(message);
                }

            }
        });
    }

}
