/*
 * Keeps the discovered devices keyed by IP, tracks which one is connected, and passes online,
 * offline, add and remove events on to registered observers. A scan replaces any earlier scanner,
 * and each discovery is posted to the main thread, where it becomes an idle TCLDeviceInfo, may be
 * connected at once, and is announced as added. Two stored strings drive reconnection: "currentIp"
 * holds the connected device and "lastIp" the one to reconnect to. Stopping a search or a failed
 * ping moves currentIp into lastIp, and a later reply from that IP connects it again.
 */
package com.ralsadex.tcast.roku.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.privateProtocol.ConnectInfo;
import com.ralsadex.tcast.roku.model.IROKUDeviceObserver;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: <机型发现管理> <br>
 */
public class ROKUDeviceManager extends ROKUObservable {

    private static final String TAG = "ROKUDeviceManager";
    private static ROKUDeviceManager mInstance;
    private ROKUDeviceScanner mROKUDeviceScanner;
    private List<IROKUDeviceObserver> observers = new ArrayList<>();
    /**
     * Discovered devices keyed by IP; an entry is put again whenever its state changes.
     */
    private Map<String, TCLDeviceInfo> mROKUDevice = new ConcurrentHashMap<>();
    /**
     * Monitor for swapping mROKUDeviceScanner, shared by startScanROKUDevice and
     * stopROKUDeviceSearch.
     */
    private byte[] lock = new byte[0];
    /**
     * Set while a ping is running so pingROKUDeviceIp starts one at a time.
     */
    private boolean isPinging = false;
    /**
     * Main-thread handler; discovery callbacks are posted here, so the map updates they make run
     * on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TCLDeviceInfo mCurrentROKUDeviceInfo;
    private Context mContext;


    public static ROKUDeviceManager getInstance() {
        // Lazy creation with a second null test inside the lock, so two threads that both saw null
        // do not each build an instance.
        if (mInstance == null) {
            synchronized (ROKUDeviceManager.class) {
                if (mInstance == null) {
                    mInstance = new ROKUDeviceManager();
                }
            }
        }
        return mInstance;
    }

    private ROKUDeviceManager() {
        mContext = NScreenApplication.getInstance();
    }

    @Override
    public void register(IROKUDeviceObserver observer) {
        if (observer == null) return;
        // Observers are compared with equals, so registering an equal observer twice keeps one
        // entry.
        int size = observers.size();
        boolean isAdd = false;
        for (int i = 0; i < size; i++) {
            if (observer.equals(observers.get(i))) {
                isAdd = true;
                break;
            }
        }
        if (!isAdd) observers.add(observer);
    }

    @Override
    public void onROUKUDeviceOnline(TCLDeviceInfo deviceInfo) {
        // Dispatch walks an array copy, so observers registered or unregistered during a callback
        // do not change the current round.
        IROKUDeviceObserver[] arrays;
        synchronized (this) {
            arrays = observers.toArray(new IROKUDeviceObserver[observers.size()]);
        }
        for (IROKUDeviceObserver observer : arrays) {
            observer.onROUKUDeviceOnline(deviceInfo);
        }
    }

    @Override
    public void onROKUDeviceOffline(TCLDeviceInfo deviceInfo) {
        IROKUDeviceObserver[] arrays;
        synchronized (this) {
            arrays = observers.toArray(new IROKUDeviceObserver[observers.size()]);
        }
        for (IROKUDeviceObserver observer : arrays) {
            observer.onROKUDeviceOffline(deviceInfo);
        }
    }

    @Override
    public void onROUKUDeviceAdd(TCLDeviceInfo deviceInfo) {
        IROKUDeviceObserver[] arrays;
        synchronized (this) {
            arrays = observers.toArray(new IROKUDeviceObserver[observers.size()]);
        }
        for (IROKUDeviceObserver observer : arrays) {
            observer.onROUKUDeviceAdd(deviceInfo);
        }
    }

    @Override
    public void onROKUDeviceRemove(TCLDeviceInfo deviceInfo) {
        IROKUDeviceObserver[] arrays;
        synchronized (this) {
            arrays = observers.toArray(new IROKUDeviceObserver[observers.size()]);
        }
        for (IROKUDeviceObserver observer : arrays) {
            observer.onROKUDeviceRemove(deviceInfo);
        }
    }

    @Override
    public void unRegister(IROKUDeviceObserver observer) {
        if (observer == null) return;
        observers.remove(observer);
    }

    private String getDeviceIp(String url) {
        String ip = url.substring(url.indexOf("//") + 2, url.lastIndexOf(":"));
        return ip;
    }


    public void startScanROKUDevice(int interval) {
        LogUtils.d(TAG, "startScan: period = " + interval + " mROKUDeviceScanner = " + mROKUDeviceScanner);
        ROKUDeviceScanner scanner;
        // The old scanner's discovery thread and receiver are stopped before its replacement is
        // made, so a repeated call does not leave the old one sending and receiving.
        synchronized (lock) {
            if (mROKUDeviceScanner != null) {
                mROKUDeviceScanner.stopROKUDiscoveryThread();
                mROKUDeviceScanner.stopROKUDeviceReceive();
            }
            scanner = mROKUDeviceScanner = new ROKUDeviceScanner();
        }

        scanner.startROKUDeviceReceive(new ROKUDeviceScanner.IROKUDeviceCallback() {

            @Override
            public void discovery(String url, String friendlyName) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String ip = getDeviceIp(url);
                        LogUtils.d(TAG, "run: ip = " + ip);
                        // A connected device is left as it is; an idle or unknown one gets a fresh
                        // idle entry with the reply's name.
                        if (mROKUDevice.containsKey(ip)) {
                            TCLDeviceInfo device = mROKUDevice.get(ip);
                            if (device.isConnected()) {
                                LogUtils.d(TAG, "run: is connected");
                                return;
                            }
                        }
                        LogUtils.d(TAG, "discover: ip = " + ip);
                        TCLDeviceInfo deviceInfo = new TCLDeviceInfo();
                        deviceInfo.setState(TCLDevice.STATE_IDLE);
                        deviceInfo.setIp(ip);
                        deviceInfo.setName(friendlyName);
                        deviceInfo.setTVType("roku");
                        String lastIp = getLastIp();
                        mROKUDevice.put(ip, deviceInfo);
                        LogUtils.d(TAG, "run: ip = " + ip + " lastIp = " + lastIp + " currentIp = " + getCurrentIp());
                        LogUtils.d(TAG, "discover: mCurrentROKUDeviceInfo = " + getCurrentROKUDeviceInfo());
                        // Connect when lastIp equals this IP, or when no lastIp is stored and this
                        // IP equals the saved currentIp. E.g. after stopROKUDeviceSearch moved
                        // "HOST" into lastIp, the next reply from HOST makes it the current
                        // device.
                        if (("".equals(lastIp) && getCurrentIp().equals(ip))
                                || lastIp.equals(ip)) {
                            // Connected before onROUKUDeviceAdd runs, so observers get the device
                            // already marked connected.
                            setCurrentConnectDevice(deviceInfo);
                            clearLastCastConnectDeviceInfo();
                        }
                        onROUKUDeviceAdd(deviceInfo);
                    }
                });
            }
        });
        scanner.startDiscoveryThread(interval);
    }

    public void clearLastCastConnectDeviceInfo() {
        LogUtils.d(TAG, "clearLastConnectDeviceInfo: mContext = " + mContext);
        // Wipes the stored connection record: name, IP and Bluetooth MAC become empty and type
        // becomes -1; does nothing without a context.
        if (mContext == null) return;
        ConnectInfo connectInfo = new ConnectInfo(mContext);
        connectInfo.SaveConnectDeviceNameToFile("");
        connectInfo.SaveConnectDeviceTypeToFile(-1);
        connectInfo.SaveConnectDeviceIpToFile("");
        connectInfo.saveConnectDeviceBluetoothMacToFile("");
    }

    public void setLastIp(String ip) {
        LogUtils.d(TAG, "setLastIp: ip = " + ip);
        ShareData.setShareStringData("lastIp", ip);
    }

    public String getLastIp() {
        return ShareData.getShareStringData("lastIp");
    }

    public String getCurrentIp() {
        return ShareData.getShareStringData("currentIp");
    }

    public void setCurrentIp(String ip) {
        LogUtils.d(TAG, "setCurrentIp: ip = " + ip);
        ShareData.setShareStringData("currentIp", ip);
    }

    public List<TCLDeviceInfo> getDeviceInfoList() {
        // Returns a new list copied from the map's values, so callers may change it without
        // touching the map; its order follows the map and is not fixed.
        List<TCLDeviceInfo> list = new ArrayList<>();
        LogUtils.d(TAG, "getDeviceInfoList: mROKUDevice size = " + mROKUDevice.size());
        for (TCLDeviceInfo rokuDeviceInfo : mROKUDevice.values()) {
            list.add(rokuDeviceInfo);
        }
        return list;
    }

    public void setCurrentConnectDevice(TCLDeviceInfo rokuDeviceInfo) {
        TCLDeviceInfo lastRokuDeviceInfo = getCurrentROKUDeviceInfo();
        LogUtils.d(TAG, "setCurrentConnectDevice: lastRokuDeviceInfo = "+lastRokuDeviceInfo);
        // A device that is still connected is disconnected first, which also empties currentIp and
        // lastIp and sends offline, before the new IP is stored.
        if(lastRokuDeviceInfo!=null&&lastRokuDeviceInfo.isConnected()){
            clearCurrentConnectDevice(lastRokuDeviceInfo);
        }
        if(rokuDeviceInfo !=null){
            LogUtils.d(TAG, "setCurrentConnectDevice: ip = " + rokuDeviceInfo.getIp());
        }
        if (rokuDeviceInfo != null) {
            String tmpIp = rokuDeviceInfo.getIp();
            LogUtils.d(TAG, "setCurrentConnectDevice: tmpIp =" + tmpIp);
            // currentIp is saved even for an IP not in the map; only a known IP is marked
            // connected, stored and announced online.
            setCurrentIp(tmpIp);
            for (String ip : mROKUDevice.keySet()) {
                LogUtils.d(TAG, "setCurrentConnectDevice: ip = " + ip);
                if (tmpIp.equals(ip)) {
                    rokuDeviceInfo.setState(TCLDevice.STATE_CONNECTED);
                    mCurrentROKUDeviceInfo = rokuDeviceInfo;
                    mROKUDevice.put(ip, rokuDeviceInfo);
                    onROUKUDeviceOnline(rokuDeviceInfo);
                    break;
                }
            }
        }
    }

    public void reportROKUDeviceInfo() {
        LogUtils.d(TAG, "reportROKUDeviceInfo: ");
        // Reads the saved currentIp when started, so it must be called after that IP is set.
        LoadROKUDeviceInfoThread loadROKUDeviceInfoThread = new LoadROKUDeviceInfoThread(getCurrentIp());
        loadROKUDeviceInfoThread.start();
    }

    public TCLDeviceInfo getCurrentROKUDeviceInfo() {
        return mCurrentROKUDeviceInfo;
    }

    public void clearCurrentConnectDevice(TCLDeviceInfo rokuDeviceInfo) {
        LogUtils.d(TAG, "clearCurrentConnectDevice: 2 ");
        // Both stored IPs are emptied, so this device is not reconnected on its next reply.
        setCurrentIp("");
        setLastIp("");
        for (String ip : mROKUDevice.keySet()){
            // The current device is dropped and offline is sent only when its IP is in the map.
            if(ip.equals(rokuDeviceInfo.getIp())){
                rokuDeviceInfo.setState(TCLDevice.STATE_IDLE);
                mCurrentROKUDeviceInfo = null;
                mROKUDevice.put(ip,rokuDeviceInfo);
                onROKUDeviceOffline(rokuDeviceInfo);
                break;
            }
        }
    }

    public void stopROKUDeviceSearch() {
        LogUtils.d(TAG, "stopROKUDeviceSearch: ");
        synchronized (lock) {
            if (mROKUDeviceScanner != null) {
                mROKUDeviceScanner.stopROKUDiscoveryThread();
                mROKUDeviceScanner.stopROKUDeviceReceive();
                mROKUDeviceScanner = null;
            }
        }
        // The device list and current device are dropped, and observers get onROKUDeviceOffline
        // with null rather than a single device.
        mCurrentROKUDeviceInfo = null;
        mROKUDevice.clear();
        LogUtils.d(TAG, "stopROKUDeviceSearch: size = " + mROKUDevice.size());
        String currentIp = getCurrentIp();
        LogUtils.d(TAG, "stopROKUDeviceSearch: currentIp = " + currentIp);
        // The connected IP moves into lastIp so the next scan reconnects to it; an empty currentIp
        // leaves any older lastIp in place.
        if(!TextUtils.isEmpty(currentIp)) {
            setLastIp(currentIp);
        }
        setCurrentIp("");
        onROKUDeviceOffline(null);
    }

    public void pingROKUDeviceIp(String errMsg) {
        LogUtils.d(TAG, "pingROKUDeviceIp: errMsg = "+errMsg);
        // Only connection-failure messages, starting with either an upper- or lower-case letter,
        // start a ping; other errors are ignored.
        if(errMsg.contains("Failed to connect to")||errMsg.contains("failed to connect to")) {
            LogUtils.d(TAG, "onError: currentIp = " + getCurrentIp() + " isPinging = " + isPinging);
            // Skipped while a ping is running or when no IP is connected.
            if (!isPinging && !TextUtils.isEmpty(getCurrentIp())) {
                isPinging = true;
                SystemHelp.ping(getCurrentIp(), 1, 3, new SystemHelp.PingCallback() {
                    @Override
                    public void onComplete(boolean isSuccess) {
                        LogUtils.d(TAG, "onComplete: isSuccess = " + isSuccess);
                        // On a failed ping the device is removed and offline is sent; lastIp
                        // copies currentIp before currentIp is emptied, and swapping those two
                        // calls would store an empty lastIp.
                        if (!isSuccess) {
                            if (mROKUDevice.containsKey(getCurrentIp())) {
                                mROKUDevice.remove(getCurrentIp());
                            }
                            mCurrentROKUDeviceInfo = null;
                            onROKUDeviceOffline(null);
                            setLastIp(getCurrentIp());
                            setCurrentIp("");
                        }
                        // Reset for both outcomes so a later error can ping again.
                        isPinging = false;
                    }
                });
            }
        }
    }
}
