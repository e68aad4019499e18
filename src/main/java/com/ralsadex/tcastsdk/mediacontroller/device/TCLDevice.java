package com.ralsadex.tcastsdk.mediacontroller.device;

import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.Config;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.protocol.IProtocolHandler;
import com.ralsadex.tcastsdk.mediacontroller.device.protocol.ProtocolHandlerV6;
import com.ralsadex.tcastsdk.mediacontroller.device.tcp.TCLSocket;
import com.ralsadex.tcastsdk.util.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One TV found on the LAN: its identity from discovery and the handshake, and the link to it.
 * connect opens the TCP socket; the protocol handler does the handshake (159) and only then is the
 * device connected. Commands are sent as "cmd>>arg>>...", and each message from the TV goes to the
 * registered listeners.
 */
public class TCLDevice {
    private static final String TAG = "TCLDevice";

    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    /** A command to the TV: its number and its packed text. */
    public abstract static class TCLCommand {
        public int cmd;

        public abstract String pack();
    }

    public interface IConnectCallback {
        void onConnected();

        void onDisConnect(int error, String message);

        void onConnectedFailed(int errType, Exception e);
    }

    public interface IOnReceiveMsgListener {
        void onReceiveMsg(String msg);
    }

    private final Config mConfig;
    private final String mProtocolVersion;
    private final List<IOnReceiveMsgListener> mListeners = new CopyOnWriteArrayList<>();
    private final TCLDeviceInfo mDeviceInfo = new TCLDeviceInfo();
    private IConnectCallback mConnectCallback;
    private TCLSocket mSocket;
    private IProtocolHandler mProtocolHandler;
    private volatile int mState = STATE_IDLE;
    private long mOnlineTime;

    private String ip;
    private String name;
    private int deviceType;
    private String functionCode;
    private String mac;
    private String p2pMac;
    private String activeMac;
    private String clientType;
    private String appVersionCode;
    private String appVersionName;
    private String softwareVersion;
    private String tvDeviceNum;
    private int algorithmType = -1;
    private String bluetoothMac;
    private String tvType;
    private String tvStore;
    private String shakeFunctionCode;
    private String tvLanguage;
    private String snCode;
    private String clientCode;
    private String countryCode;
    private String tvDeviceId;
    private String tvNetIP;

    public TCLDevice(Config config, String protocolVersion) {
        mConfig = config;
        mProtocolVersion = protocolVersion;
    }

    public void setConnectCallback(IConnectCallback callback) {
        mConnectCallback = callback;
    }

    public synchronized void connect(int timeout) {
        if (mState != STATE_IDLE) {
            return;
        }
        mState = STATE_CONNECTING;
        mProtocolHandler = new ProtocolHandlerV6(this, mConfig, new IProtocolHandler.IProtocolHandleCallback() {
            @Override
            public void onProtocolConnected() {
                mState = STATE_CONNECTED;
                IConnectCallback cb = mConnectCallback;
                if (cb != null) {
                    cb.onConnected();
                }
            }

            @Override
            public void onProtocolConnectedFailed(int errType, Exception e) {
                closeSocket();
                IConnectCallback cb = mConnectCallback;
                if (cb != null) {
                    cb.onConnectedFailed(errType, e);
                }
            }

            @Override
            public void onProtocolDisConnect(int reason, String desc) {
                closeSocket();
                IConnectCallback cb = mConnectCallback;
                if (cb != null) {
                    cb.onDisConnect(reason, desc);
                }
            }

            @Override
            public void onProtocolSendOrReceiveError(int code, String msg) {
                LogUtils.e(TAG, "send/receive error " + code + ": " + msg);
            }
        });
        final IProtocolHandler handler = mProtocolHandler;
        mSocket = new TCLSocket(ip, mConfig.getCommandPort(), new TCLSocket.ISocketCallback() {
            @Override
            public void onConnected() {
                handler.handleSocketConnectedEvent();
            }

            @Override
            public void onConnectFail(int retryIndex, Exception e) {
                handler.handleSocketConnectFail(retryIndex, e);
            }

            @Override
            public void onDisConnect(int reason, String desc) {
                handler.handleSocketDisConnectEvent(reason, desc);
            }

            @Override
            public void onReceiveMsg(String msg) {
                handler.handleSocketMessage(msg);
                for (IOnReceiveMsgListener listener : mListeners) {
                    listener.onReceiveMsg(msg);
                }
            }

            @Override
            public void onReaderIdle() {
            }

            @Override
            public void onReadAndWriteError(int code, String msg) {
                handler.handleSocketSendOrReceiveError(code, msg);
            }
        });
        mSocket.connect(timeout);
    }

    /** Ends the link at this side's request; the callback hears onDisConnect(code, message). */
    public void disConnect(int code, String message) {
        IProtocolHandler handler;
        synchronized (this) {
            if (mSocket == null) {
                return;
            }
            handler = mProtocolHandler;
            closeSocket();
        }
        if (handler != null) {
            handler.handleSocketDisConnectEvent(code, message);
        }
    }

    private synchronized void closeSocket() {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
        mState = STATE_IDLE;
    }

    public void sendCommand(TCLCommand command) {
        TCLSocket socket = mSocket;
        if (socket != null) {
            socket.send(command.pack());
        }
    }

    public void registerOnReceiveMsgListener(IOnReceiveMsgListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterOnReceiveMsgListener(IOnReceiveMsgListener listener) {
        mListeners.remove(listener);
    }

    public boolean isConnected() {
        return mState == STATE_CONNECTED;
    }

    public int getState() {
        return mState;
    }

    public TCLDeviceInfo getDeviceInfo() {
        mDeviceInfo.setIp(ip);
        mDeviceInfo.setName(name);
        mDeviceInfo.setProtocolVersion(mProtocolVersion);
        mDeviceInfo.setDeviceType(deviceType);
        mDeviceInfo.setFunctionCode(functionCode);
        mDeviceInfo.setMac(mac);
        mDeviceInfo.setClientType(clientType);
        mDeviceInfo.setSoftwareVersion(softwareVersion);
        mDeviceInfo.setState(mState);
        mDeviceInfo.setTvDeviceNum(tvDeviceNum);
        mDeviceInfo.setTvDeviceId(tvDeviceId);
        mDeviceInfo.setBluetoothMac(bluetoothMac);
        mDeviceInfo.setAppVersionCode(appVersionCode);
        mDeviceInfo.setShakeFunctionCode(shakeFunctionCode);
        mDeviceInfo.setTVType(tvType);
        mDeviceInfo.setCountryCode(countryCode);
        mDeviceInfo.setTvLanguage(tvLanguage);
        mDeviceInfo.setSnCode(snCode);
        mDeviceInfo.setClientCode(clientCode);
        return mDeviceInfo;
    }

    public String getProtocolVersion() {
        return mProtocolVersion;
    }

    public long getOnlineTime() {
        return mOnlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        mOnlineTime = onlineTime;
    }

    /** Algorithm 1 encrypts the link from now on; -1 none, -2 reset at disconnect. */
    public void setAlgorithmType(int algorithmType) {
        this.algorithmType = algorithmType;
        TCLSocket socket = mSocket;
        if (socket != null && algorithmType >= -1) {
            socket.setAlgorithmType(algorithmType);
        }
    }

    public int getAlgorithmType() {
        return algorithmType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    /** The TV's function code holds ch at index; a shorter or missing code announces nothing. */
    private boolean functionCodeAt(int index, char ch) {
        return functionCode != null && functionCode.length() > index && functionCode.charAt(index) == ch;
    }

    /** Index 13 is the Linux online code; a new Linux TV announces a non-zero one. */
    public boolean isNewLinuxTV() {
        return functionCode != null && functionCode.length() > 13 && functionCode.charAt(13) != '0';
    }

    /** Index 4 is voice: '3' is the text voice assistant. */
    public boolean isSupportSmartSpeaker() {
        return functionCodeAt(4, '3');
    }

    /** Index 5: '1' when the TV shares its picture back to the phone (TV back / AV). */
    public boolean isSupportAv() {
        return functionCodeAt(5, '1');
    }

    /** Index 11: the personal TV space ("Me TV"); '0' or a short code is none. */
    public boolean isSupportMeTV() {
        return functionCode != null && functionCode.length() > 11 && functionCode.charAt(11) != '0';
    }

    /** Index 17: '1' when the TV plays a list of tracks. */
    public boolean isSupportAudioList() {
        return functionCodeAt(17, '1');
    }

    /** Index 33: the children's education app; '0' or a short code is none. */
    public boolean isSupportChildrenEdu() {
        return functionCode != null && functionCode.length() > 33 && functionCode.charAt(33) != '0';
    }

    // The features below have no place in the function code that this code reads: a TV does not
    // announce them here, so none is supported.

    public boolean isSupportPerf() {
        return false;
    }

    public boolean isSupportTChannel() {
        return false;
    }

    public boolean isSupportSelected() {
        return false;
    }

    public boolean isSupportAudioAndVideoControl() {
        return false;
    }

    public boolean isSupportMiracast() {
        return false;
    }

    public boolean isSupportMiracastCallback() {
        return false;
    }

    public boolean isSupportRequestConnectInfo() {
        return false;
    }

    public boolean isSupportBaiduNetDisk() {
        return false;
    }

    public boolean isSupportEnhanceIntent() {
        return false;
    }

    public boolean isSupportInputHelper() {
        return false;
    }

    /** The TV installs store apps from the phone when it names its app store (159's store field). */
    public boolean isSupportAppInstall() {
        return tvStore != null && AppManagerProxy.TVSTORE.getById(tvStore) != AppManagerProxy.TVSTORE.UNKNOWN;
    }

    public boolean isSupportLocalApkInstall() {
        return false;
    }

    public boolean isSupportRecentApp() {
        return false;
    }

    public boolean isSupportScreenEx() {
        return false;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setP2pMac(String p2pMac) {
        this.p2pMac = p2pMac;
    }

    public void setActiveMac(String activeMac) {
        this.activeMac = activeMac;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setTvDeviceNum(String tvDeviceNum) {
        this.tvDeviceNum = tvDeviceNum;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public void setTVType(String tvType) {
        this.tvType = tvType;
    }

    public String getTVType() {
        return tvType;
    }

    public void setTVStore(String tvStore) {
        this.tvStore = tvStore;
    }

    public String getTVStore() {
        return tvStore;
    }

    public void setShakeFunctionCode(String shakeFunctionCode) {
        this.shakeFunctionCode = shakeFunctionCode;
    }

    public void setTvLanguage(String tvLanguage) {
        this.tvLanguage = tvLanguage;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setTvDeviceId(String tvDeviceId) {
        this.tvDeviceId = tvDeviceId;
    }

    public void setTvNetIP(String tvNetIP) {
        this.tvNetIP = tvNetIP;
    }
}
