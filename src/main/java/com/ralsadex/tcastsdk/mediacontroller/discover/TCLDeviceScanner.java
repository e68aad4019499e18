/*
 * Keeps one shared table of TVs found on the local network, keyed by IP address, and reports every
 * change through IScanCallback. setConfig must be called before startScan, which otherwise returns
 * false. startScan opens a UDP receiver that parses each datagram, drops senders whose type is not
 * "TV", and then, by command number, adds or refreshes a device, answers it, or removes it. A
 * background NoticeOnlineThread broadcasts this phone's own online message on a fixed period and
 * evicts devices not heard from for more than 30 seconds. onlineDevice and offlineDevice edit the
 * table by hand, and stopScan shuts everything down and empties the table.
 */
package com.ralsadex.tcastsdk.mediacontroller.discover;

import android.text.TextUtils;

import com.ralsadex.tcastsdk.mediacontroller.Config;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.discover.udp.TCLUDP;
import com.ralsadex.tcastsdk.util.LogUtils;
import com.ralsadex.tcastsdk.util.NetworkUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class TCLDeviceScanner {
    private static final String TAG = TCLDeviceScanner.class.getSimpleName();
    /**
     * 判断离线的间隔时间
     */
    private static final int MAX_SPACE_TIME = 30000;
    /**
     * 设备扫描回调
     */
    private IScanCallback mScanCallback;

    /**
     * volatile is needed by the double-checked locking in getInstance, so that no thread sees a
     * half-built instance.
     */
    private static volatile TCLDeviceScanner sInstance;
    private NoticeOnlineThread mNoticeOnlineThread;
    private TCLUDP mUDP;
    /**
     * Keyed by device IP. A ConcurrentHashMap lets the notice thread remove entries while callers
     * on other threads read or add them.
     */
    private Map<String, TCLDevice> mDevices;
    /**
     * An empty array used only as the monitor for mConfig, mUDP and mNoticeOnlineThread.
     */
    private final byte[ ] mLock;
    private Config mConfig;

    /**
     * 设备扫描的回调接口定义
     */
    public interface IScanCallback {
        /**
         * 设备上线
         *
         * @param device 设备
         */
        void onDeviceOnline(TCLDevice device);

        /**
         * 设备离线
         *
         * @param device 设备
         */
        void onDeviceOffline(TCLDevice device);

        /**
         * 设备信息改变
         *
         * @param device 设备
         */
        void onDeviceInfoChanged(TCLDevice device);

        /**
         * 更新设备信息通知
         * @param device 设备
         */
        void onDeviceNotice(TCLDevice device);
    }

    private TCLDeviceScanner() {
        mDevices = new ConcurrentHashMap<>();
        mLock = new byte[0];
    }

    /**
     * 单例获取
     *
     * @return 单例
     */
    public static TCLDeviceScanner getInstance() {
        // The unsynchronized check skips the lock once the instance exists. The second check stops
        // two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (TCLDeviceScanner.class) {
                if (sInstance == null) {
                    sInstance = new TCLDeviceScanner();
                }
            }
        }
        return sInstance;
    }

    public void setConfig(Config config) {
        synchronized (mLock) {
            mConfig = config;
        }
    }

    /**
     * 查询设备，已扫描到的设备。
     *
     * @param ip 设备ip
     * @return 已扫描到改ip对应的设备。
     */
    public TCLDevice queryDevice(String ip) {
        if (ip == null) {
            return null;
        }
        return mDevices != null ? mDevices.get(ip) : null;
    }

    /**
     * 查询设备列表，已扫描到的设备列表。
     *
     * @return 设备列表
     */
    public Map<String, TCLDevice> getDevices() {
        // Returns the live map rather than a copy, so a caller's changes alter the scanner's own
        // table.
        if (mDevices == null) {
            mDevices = new ConcurrentHashMap<>();
        }
        return mDevices;
    }

    /**
     * period is the number of seconds between broadcasts, and setPeriod raises it to at least 1.
     * The callback is replaced before the config check, so it is replaced even when the call
     * returns false.
     */
    public boolean startScan(int period, IScanCallback cb) {
        mScanCallback = cb;
        synchronized (mLock) {
            if (mConfig == null) {
                return false;
            }
            // Stops the receiver from an earlier startScan so that it does not keep running beside
            // the new one.
            if (mUDP != null) {
                mUDP.stopReceive();
            }
            mUDP = new TCLUDP(mConfig.getLocalHost(), mConfig.getBroadcastMonitorPort());
            mUDP.startReceive((String ip, int port, String data) -> {
                IpMessageProtocol ipMessage;
                try {
                    LogUtils.d(TAG,  " data = " + data);
                    ipMessage =new IpMessageProtocol(data);
                } catch (Exception e) {
                    LogUtils.e(TAG,"parse udp data error:" + e.toString());
                    return;
                }
                // Masks the command to 0..255 so it is read as an unsigned byte.
                int no = ipMessage.getCommandNo() & 0xff;
                Map<String, TCLDevice> devices;
                if ((devices = mDevices) == null) {
                    return;
                }
                TCLDevice dev = devices.get(ip);
                IScanCallback callback = null;
                if (!("TV".equals(ipMessage.getSenderType()))) {
                    return;
                }
                switch (no) {
                    // A TV announcing itself gets a command-3 reply, then is added or refreshed.
                    case 1: {//上线广播
                        responseMsg(ip, port);
                        deviceOnline(ipMessage, dev, ip);
                        break;
                    }
                    case 2: {
                        // An offline broadcast is ignored when the IP is unknown or the device is
                        // connected, so a connected TV stays listed.
                        if (dev == null || dev.isConnected()) {
                            break;
                        }
                        devices.remove(ip);
                        callback = mScanCallback;
                        if (callback != null) {
                            // 离线广播：设备离线（已连接的设备不做离线回调）
                            callback.onDeviceOffline(dev);
                        }
                        break;
                    }
                    // Commands 3 and 4 add or refresh the device without sending a reply.
                    case 3:
                    case 4: {
                        deviceOnline(ipMessage, dev, ip);
                        break;
                    }
                    default:break;
                }
            });
            // The flag is what ends the old thread. Interrupting it only cuts its sleep short,
            // because the catch clears the interrupt status.
            if(mNoticeOnlineThread != null) {
                mNoticeOnlineThread.mStopped = true;
                mNoticeOnlineThread.interrupt();
            }
            mNoticeOnlineThread = new NoticeOnlineThread(mUDP);
            mNoticeOnlineThread.setPeriod(period);
            mNoticeOnlineThread.start();
            return true;
        }
    }

    /**
     * Compares the stored name and function code with the sender name and field 1 of the
     * additional section. An empty stored value never counts as a change. For example, stored name
     * "A" and sender "B" give true, while a stored function code "" is never compared.
     */
    private boolean isDeviceInfoChanged(IpMessageProtocol message, TCLDevice device) {
        String name = device.getName();
        String functionCode = device.getFunctionCode();
        String newname = message.getSenderName();
        String newFunctionCode = "";
        String[] additionalInfos = message.getAdditionalSection().split(":");
        if (additionalInfos.length >= 2) {
            newFunctionCode = additionalInfos[1];
        }
        LogUtils.d(TAG, "name = "+name+" functionCode = "+functionCode+" senderName = "+newname+" functionCodeNew = "+newFunctionCode);
        if (!TextUtils.isEmpty(name) && !name.equals(newname)) {
            return true;
        }
        if (!TextUtils.isEmpty(functionCode)&&!functionCode.equals(newFunctionCode)) {
            return true;
        }
        return false;
    }

    /**
     * Stops the broadcaster first, then the receiver, so no new device can arrive while the table
     * is being emptied.
     */
    public void stopScan() {
        synchronized (mLock) {
            if (mNoticeOnlineThread != null) {
                mNoticeOnlineThread.mStopped = true;
                mNoticeOnlineThread.interrupt();
                mNoticeOnlineThread = null;
            }
            if (mUDP != null) {
                mUDP.stopReceive();
                mUDP = null;
            }
            // Runs before the callback is cleared, so listeners still hear onDeviceOffline for
            // each device.
            offlineALlDevices();
            mScanCallback = null;
        }
    }

    /**
     * Returns -1 when no scan thread is running.
     */
    public int getScanPeriod() {
        synchronized (mLock) {
            if (mNoticeOnlineThread != null && !mNoticeOnlineThread.isStopped()) {
                return mNoticeOnlineThread.getPeriod();
            }
            return -1;
        }
    }

    /**
     * Adds a device by hand only if it is on the same subnet as the local host and has both a
     * protocol version and a function code. Otherwise it returns null. An IP already in the table
     * returns the stored info unchanged, and no callback fires.
     */
    public TCLDeviceInfo onlineDevice(TCLDeviceInfo deviceInfo) {
        if(mDevices == null || deviceInfo == null || mConfig == null) {
            return null;
        }
        if(!NetworkUtils.isSameNetWork(deviceInfo.getIp(),mConfig.getLocalHost())) {
            return null;
        }
        if(!mDevices.containsKey(deviceInfo.getIp())) {
            String ip = deviceInfo.getIp();
            String name = deviceInfo.getName();
            String protocolVersion = deviceInfo.getProtocolVersion();
            int type = deviceInfo.getDeviceType();
            String functionCode = deviceInfo.getFunctionCode();
            if(!TextUtils.isEmpty(protocolVersion) && !TextUtils.isEmpty(functionCode)) {
                TCLDevice dev = new TCLDevice(mConfig,protocolVersion);
                dev.setIp(ip);
                dev.setName(name);
                dev.setDeviceType(type);
                dev.setFunctionCode(functionCode);

                mDevices.put(ip,dev);

                IScanCallback callback = mScanCallback;
                if (callback!=null) {
                    callback.onDeviceOnline(dev);
                }
                reCount(dev);

                return dev.getDeviceInfo();
            }
        }else {
            return  Objects.requireNonNull(mDevices.get(deviceInfo.getIp())).getDeviceInfo();
        }
        return null;
    }

    /**
     * Returns true only when an entry for that IP was actually removed. The offline callback fires
     * only in that case.
     */
    public boolean offlineDevice(TCLDeviceInfo deviceInfo) {
        if(deviceInfo == null || mDevices == null) {
            return false;
        }
        String ip = deviceInfo.getIp();
        if(ip == null) {
            return false;
        }
        if(mDevices.containsKey(ip)) {
            TCLDevice dev = mDevices.remove(ip);
            if (dev != null) {
                IScanCallback callback = mScanCallback;
                if (callback != null) {
                    callback.onDeviceOffline(dev);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新设备的最近更新
     * @param dev 设备
     */
    private void reCount(TCLDevice dev) {
        // checkOffline measures a device's silence from this timestamp.
        dev.setOnlineTime(System.currentTimeMillis());
    }

    /**
     * Evicts devices silent for more than MAX_SPACE_TIME. For example, a device last stamped at t
     * and checked at t+31000 gives 31000 > 30000, so it is removed. Unlike the offline broadcast,
     * this does not spare connected devices.
     */
    private void checkOffline() {
        if (mDevices == null) {
            return;
        }

        // Removing through the iterator is allowed during iteration on a ConcurrentHashMap.
        for (Iterator<Map.Entry<String, TCLDevice>> it = mDevices.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, TCLDevice> entry = it.next();
            TCLDevice dev = entry.getValue();
            long lastTime = dev.getOnlineTime();
            long spaceTime = System.currentTimeMillis() - lastTime;
             LogUtils.d(TAG, "checkOffline ip="+ dev.getIp()+",state="+dev.getState()+",spaceTime=" + spaceTime);
            if (spaceTime > MAX_SPACE_TIME) {
                it.remove();
                IScanCallback callback = mScanCallback;
                if (callback != null) {
                    callback.onDeviceOffline(dev);
                }
            }
        }
    }

    private void offlineALlDevices() {
        if (mDevices == null) {
            return;
        }

        for (Iterator<Map.Entry<String, TCLDevice>> it = mDevices.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, TCLDevice> entry = it.next();
            TCLDevice dev = entry.getValue();
            it.remove();
            IScanCallback callback = mScanCallback;
            if (callback != null) {
                callback.onDeviceOffline(dev);
            }
        }
    }

    /**
     * 回复扫描所得结果
     *
     * @param ip 目标ip
     * @param port 目标端口
     */
    private void responseMsg(String ip, int port) {
        // Builds a command-3 reply whose sender type is "PHONE" and whose additional section is
        // name:imei:0:0 followed by a NUL character.
        if (mConfig == null) {
            return;
        }

        IpMessageProtocol message = new IpMessageProtocol();
        message.setVersion(String.valueOf(1));
        message.setSenderName(mConfig.getSelfName());
        message.setSenderType("PHONE");
        message.setCommandNo(3);
        message.setAdditionalSection(mConfig.getSelfName() + ":"
                + mConfig.getSelfImei() + ":" + "0" + ":" + "0" + '\0');
        // The send happens under the lock, so stopScan cannot null mUDP between the check and the
        // send.
        synchronized (mLock) {
            if (mUDP != null) {
                mUDP.notify(message, ip, port);
            }
        }
    }

    /**
     * 设备上线        添加其到Device列表中
     *
     * @param ipMessage 收到的消息
     * @param dev 已有的设备，可为空
     * @param ip 设备ip
     */
    private void deviceOnline(IpMessageProtocol ipMessage, TCLDevice dev, String ip) {
        LogUtils.d(TAG, "ipMessage 1 = " + ipMessage.getProtocolString() + " dev = "+dev);
        // An unknown IP gets a new device built from the message.
        if (dev == null) {
            String version  = ipMessage.getVersion();
            TCLDevice device = new TCLDevice(mConfig,version);
            device.setIp(ip);
            device.setName(ipMessage.getSenderName());
            device.setDeviceType(0);
            String addition  = ipMessage.getAdditionalSection();
            LogUtils.d(TAG, "ipMessage additionalSection1 = "+addition);
            // The additional section is colon-separated. Index 1 is the function code, and indexes
            // 3 to 5 are MAC addresses whose colons travel escaped as "&#058". For example,
            // "n:code:x:AA&#058BB" gives a MAC of "AA:BB".
            String[ ] result = addition.split(":");
            if (result.length < 1) {
                device.setName(ipMessage.getSenderName());
            }
            if(result.length>=2){
                device.setFunctionCode(result[1]);
            }
            if(result.length>=4){
                device.setMac(result[3].replace("&#058",":"));
            }
            if(result.length>=5){
                device.setP2pMac(result[4].replace("&#058",":"));
            }
            if(result.length>=6){
                device.setActiveMac(result[5].replace("&#058",":"));
            }
            LogUtils.i(TAG, "add device ip=" + ip);
            // A device outside the local subnet is dropped here. The method returns before it is
            // stored, stamped or reported.
            if (!NetworkUtils.isSameNetWork(ip,mConfig.getLocalHost())){
                return;
            }
            Map<String, TCLDevice> devices;
            if ((devices = mDevices) != null) {
                devices.put(ip, device);
            }
            IScanCallback callback = mScanCallback;
            if (callback != null) {
                callback.onDeviceOnline(device);
            }
            // Points dev at the new device so the shared tail below can stamp it and send the
            // notice.
            dev = device;
        }else {
            // A known device is rewritten only when its name or function code differs. Its MAC
            // fields are therefore refreshed only in that case.
            if(isDeviceInfoChanged(ipMessage,dev) ) {
                dev.setName(ipMessage.getSenderName());
                dev.setDeviceType(0);
                ipMessage.getVersion();
                String addition  = ipMessage.getAdditionalSection();
                String result[ ] ;
                result = addition.split(":");
                if (result.length < 1) {
                    dev.setName(ipMessage.getSenderName());
                }
                if(result.length>=2){
                    LogUtils.d(TAG, "ipMessage 2 = "+result[1]);
                    dev.setFunctionCode(result[1]);
                }
                if(result.length>=4){
                    dev.setMac(result[3].replace("&#058",":"));
                }
                if(result.length>=5){
                    dev.setP2pMac(result[4].replace("&#058",":"));
                }
                if(result.length>=6){
                    dev.setActiveMac(result[5].replace("&#058",":"));
                }
                IScanCallback callback = mScanCallback;
                if (callback!=null) {
                    callback.onDeviceInfoChanged(dev);
                }
            }
        }
        // Every accepted message renews the online time, which keeps the device from eviction.
        // onDeviceNotice fires even when nothing changed.
        reCount(dev);
        IScanCallback callback = mScanCallback;
        if (callback!=null) {
            callback.onDeviceNotice(dev);
        }
    }

    /**
     * A non-static inner class, so it reads the outer mConfig and calls the outer checkOffline.
     */
    class NoticeOnlineThread extends Thread {
        public static final int MIN_PERIOD = 1;
        public static final int DEFAULT_PERIOD = 6;
        private int mPeriod = DEFAULT_PERIOD;
        private TCLUDP mUDP;
        /**
         * volatile so that a stop flag set from another thread is seen by the loop.
         */
        private transient volatile boolean mStopped;

        public NoticeOnlineThread(TCLUDP udp) {
            super();
            mUDP = udp;
        }

        public void setStopped(boolean stop) {
            mStopped = stop;
        }

        public boolean isStopped() {
            return mStopped;
        }

        public void setPeriod(int seconds) {
            // Values below 1 are raised to 1. For example, setPeriod(0) stores 1.
            mPeriod = Math.max(seconds, MIN_PERIOD);
        }

        public int getPeriod() {
            return mPeriod;
        }

        @Override
        public void run() {
            // Without a config the thread ends at once and never broadcasts or evicts.
            if (mConfig == null) {
                return;
            }

            IpMessageProtocol message = new IpMessageProtocol();
            message.setVersion(String.valueOf(1));
            message.setSenderName(mConfig.getSelfName());
            message.setSenderType(mConfig.getSelfType());
            message.setCommandNo(1);// 上线
            message.setAdditionalSection(mConfig.getSelfName() + ":"
                    + mConfig.getSelfImei() + ":" + "0" + ":" + "0" + '\0');

            String localBroadCast = mConfig.getBroadCastHostInWifi();
            int port = mConfig.getBroadcastPort();

            String hostBroadCast = mConfig.getBroadCastHostInAp();// 热点broadCastHost
            // Each round evicts stale devices, broadcasts to the Wi-Fi and hotspot broadcast
            // addresses, and then sleeps. With the default 6-second period, a silent device
            // survives about five rounds before eviction.
            while (!isInterrupted() && !isStopped()) {
                checkOffline();

                if (mUDP == null) {
                    break;
                }
                // 广播上线消息
                mUDP.notify(message, localBroadCast, port);

                mUDP.notify(message, hostBroadCast, port);// 向热点封装的广播地址轮询上线广播
                try {
                    // Multiplies as a long, so a very large period cannot overflow int. For
                    // example, 6 gives 6000 ms.
                    sleep(mPeriod * 1000L);
                } catch (InterruptedException e) {
                    LogUtils.e(TAG, "NoticeOnlineThread InterruptedException,");
                }

                // Needed because the interrupt status was cleared by the catch, so isInterrupted
                // alone would not end the loop after stopScan.
                if (isStopped()) {
                    break;
                }
            }
        }
    }
}
