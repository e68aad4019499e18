package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

/**
 * A ConnectionListener that ignores every event; listeners override only what they need.
 */
public class ConnectionListenerAdapter implements ConnectionListener {
    @Override
    public void onDeviceAdded(TCLDeviceInfo device) {
    }

    @Override
    public void onDeviceRemoved(TCLDeviceInfo device) {
    }

    @Override
    public void onDeviceChanged(TCLDeviceInfo device) {
    }

    @Override
    public void onConnected(TCLDeviceInfo device) {
    }

    @Override
    public void onDisconnected(TCLDeviceInfo device) {
    }

    @Override
    public void onConnectFailed(TCLDeviceInfo device, int errCode, String err) {
    }

    @Override
    public void onDeviceConnected(TCLDeviceInfo device) {
    }

    @Override
    public void onDeviceDisconnected(TCLDeviceInfo device) {
    }
}
