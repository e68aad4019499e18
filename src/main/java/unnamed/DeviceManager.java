package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older classes' view of the TV link: the devices and the connection of the app's device
 * layer (TCLDeviceManager), with its events handed on to ConnectionListeners.
 */
public class DeviceManager {
    private static DeviceManager instance;
    private final Map<ConnectionListener, ITCLDeviceObserver> observers = new HashMap<>();

    private DeviceManager() {
    }

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public boolean isConnected() {
        return TCLDeviceManager.getInstance().isConnected();
    }

    public boolean hasConnectedDevice() {
        return isConnected() && getConnectedDevice() != null;
    }

    public TCLDeviceInfo getConnectedDevice() {
        return TCLDeviceManager.getInstance().getCurrentDeviceInfo();
    }

    /** Whether the device layer passed its check of this app, which lets the proxies send. */
    public boolean isAuthorized() {
        return TCLDeviceManager.getInstance().getCheckPackageFlag();
    }

    /** The found device with the target's IP, or null when none is on the list. */
    public TCLDeviceInfo findDevice(TCLDeviceInfo target) {
        List<TCLDeviceInfo> devices = TCLDeviceManager.getInstance().getDeviceInfoList();
        for (TCLDeviceInfo device : devices) {
            if (device.getIp() != null && device.getIp().equals(target.getIp())) {
                return device;
            }
        }
        return null;
    }

    public void connectDevice(TCLDeviceInfo device) {
        TCLDeviceManager.getInstance().connectDevice(device);
    }

    public void connect(TCLDeviceInfo device) {
        connectDevice(device);
    }

    public void disconnect() {
        TCLDeviceManager.getInstance().disConnectDevice();
    }

    /** Searches the LAN for TVs, once every scanPeriod seconds; the period the search runs with. */
    public int scanDevice(int scanPeriod) {
        return TCLDeviceManager.getInstance().startMonitorDevice(scanPeriod);
    }

    public List<TCLDeviceInfo> getDeviceList() {
        return TCLDeviceManager.getInstance().getDeviceInfoList();
    }

    /** Puts the device on the list of found devices (or refreshes it there). */
    public TCLDeviceInfo updateDevice(TCLDeviceInfo device) {
        return TCLDeviceManager.getInstance().onlineDevice(device);
    }

    public void addConnectListener(ConnectionListener listener) {
        addListener(listener);
    }

    public void removeConnectListener(ConnectionListener listener) {
        removeListener(listener);
    }

    public synchronized void addListener(final ConnectionListener listener) {
        if (listener == null || observers.containsKey(listener)) {
            return;
        }
        ITCLDeviceObserver observer = new ITCLDeviceObserver() {
            @Override
            public void onFindDevice(TCLDeviceInfo deviceInfo) {
                listener.onDeviceAdded(deviceInfo);
            }

            @Override
            public void onLostDevice(TCLDeviceInfo deviceInfo) {
                listener.onDeviceRemoved(deviceInfo);
            }

            @Override
            public void onDeviceConnecting(TCLDeviceInfo deviceInfo) {
            }

            @Override
            public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
                listener.onConnected(deviceInfo);
                listener.onDeviceConnected(deviceInfo);
            }

            @Override
            public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
                listener.onDisconnected(deviceInfo);
                listener.onDeviceDisconnected(deviceInfo);
            }

            @Override
            public void onDeviceDisConnect(TCLDeviceInfo deviceInfo, int code, String message) {
                onDeviceDisConnect(deviceInfo);
            }

            @Override
            public void onDeviceConnectFailed(TCLDeviceInfo deviceInfo, int type, String message) {
                listener.onConnectFailed(deviceInfo, type, message);
            }

            @Override
            public void onDeviceInfoChanged(TCLDeviceInfo deviceInfo) {
                listener.onDeviceChanged(deviceInfo);
            }

            @Override
            public void onDeviceNotice(TCLDeviceInfo deviceInfo) {
            }
        };
        observers.put(listener, observer);
        TCLDeviceManager.getInstance().register(observer);
    }

    public synchronized void removeListener(ConnectionListener listener) {
        ITCLDeviceObserver observer = observers.remove(listener);
        if (observer != null) {
            TCLDeviceManager.getInstance().unRegister(observer);
        }
    }
}
