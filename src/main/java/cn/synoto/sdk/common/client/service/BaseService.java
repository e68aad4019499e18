package cn.synoto.sdk.common.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.CustomerServiceConnection;
import cn.synoto.sdk.SynotoManager;
import cn.synoto.sdk.common.client.connection.session.callback.ClientEvent;

import org.appspot.apprtc.HudFragment;

/**
 * The service that holds a customer-service room while its page may be gone (written for this
 * project from its callers, the customer-service room page and SynotoManager.getRtcService): it
 * joins the room through the SDK's customer-service session (CustomerServiceConnection), carries the chat,
 * and stays while keep-alive is set.
 */
public class BaseService extends Service {

    private static volatile BaseService running;

    private final IBinder binder = new Binder();
    private CustomerServiceConnection connection;
    private boolean keepAlive;

    /** The service now running, or null. */
    public static BaseService getRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public void onDestroy() {
        if (connection != null) {
            connection.setClosedByUser(true);
            connection.disconnect();
        }
        running = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (!keepAlive) {
            stopSelf();
        }
    }

    protected CustomerServiceConnection connection() {
        return connection;
    }

    /** Takes the SDK's customer-service session. */
    public void start() {
        connection = (CustomerServiceConnection) SynotoManager.getInstance().getCareConnection(BuildConfigProvider.FEATURE_SERVICE_ENTERPRISE);
    }

    /** Joins the room of that name. */
    public void setRoomName(String roomName) {
        connection.sendMessage(roomName);
    }

    /** A chat line to the agent. */
    public void sendMessage(String message) {
        connection.sendChatMessage(message);
    }

    /** The page that hears the session, or null when it left. */
    public void setCallback(ClientEvent callback) {
        if (connection != null) {
            connection.setClientEvent(callback);
        }
    }

    public void setHudFragment(HudFragment hudFragment) {
        connection.setHudFragment(hudFragment);
    }

    /** Keep running when the task is closed. */
    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }
}
