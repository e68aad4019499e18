package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

/**
 * What DeviceManager tells its listeners about the TVs on the LAN and the connection to one.
 */
public interface ConnectionListener {
    void onDeviceAdded(TCLDeviceInfo device);

    void onDeviceRemoved(TCLDeviceInfo device);

    void onDeviceChanged(TCLDeviceInfo device);

    void onConnected(TCLDeviceInfo device);

    void onDisconnected(TCLDeviceInfo device);

    void onConnectFailed(TCLDeviceInfo device, int errCode, String err);

    void onDeviceConnected(TCLDeviceInfo device);

    void onDeviceDisconnected(TCLDeviceInfo device);
}
