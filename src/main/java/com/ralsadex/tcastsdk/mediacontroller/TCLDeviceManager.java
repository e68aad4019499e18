/*
 * Runs a process-wide singleton that authorizes the host app, finds devices on the local network
 * through TCLDeviceScanner, connects to one device at a time through a state machine, and passes
 * events on to registered observers and proxies. init must run first because it builds the Config
 * and fetches the scanner. Before init, and after release nulls the scanner, checkConfiguration
 * fails, so most public calls return early with an empty list, null, false or an error code.
 * Scanner and connection callbacks are reposted to a main-looper Handler, so observers are called
 * on the main thread, while proxies are called directly on the callback thread. The monitor this
 * guards the observer list, the proxy list and the state field, and mLock serializes the
 * connection callbacks and StateConnected operations.
 */
package com.ralsadex.tcastsdk.mediacontroller;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.ralsadex.tcastsdk.config.prefrence.AuthPreference;
import com.ralsadex.tcastsdk.config.req.ConfigReq;
import com.ralsadex.tcastsdk.config.resp.ConfigResp;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PromptPhoneConnectedCommand;
import com.ralsadex.tcastsdk.mediacontroller.discover.TCLDeviceScanner;
import com.ralsadex.tcastsdk.util.AlgorithmUtil;
import com.ralsadex.tcastsdk.util.CheckMethodUtils;
import com.ralsadex.tcastsdk.util.CheckPkgListener;
import com.ralsadex.tcastsdk.util.CommonUtils;
import com.ralsadex.tcastsdk.util.DigestUtil;
import com.ralsadex.tcastsdk.util.HttpUtils;
import com.ralsadex.tcastsdk.util.LogUtils;
import com.ralsadex.tcastsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p><b>TCL设备管理</b></p>
 * <ol>
 * <li>初始化</li>
 * <li>设备扫描：startMonitorDevice 和 stopMonitorDevice成对使用,建议在onResume 和 onPause函数中使用；</li>
 * <li>设备连接：connectDevice 和 disConnectDevice成对使用，即某个页面connect不可能由另一个页面disconnect</li>
 * <li>设备投屏:有多个页面cast</li>
 * </ol>
 */

public class TCLDeviceManager extends TCLObservable {

    private static final String TAG = TCLDeviceManager.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile TCLDeviceManager sInstance = null;
    /**
     * IP of the device being connected or already connected, used as the key for every scanner
     * lookup. It is set when a connect starts and cleared on disconnect or failure.
     */
    private String mCurrentDeviceKey = null;
    /**
     * Target IP parked by StateConnected when switching devices and consumed in onDisConnect,
     * together with the timeout and silence flag in the next two fields.
     */
    private String mDelayToConnectDeviceInfoIp = null;
    private int mDelayToConnectTimeout = ConnectState.DEFAULT_WAIT_CONNECT_TIME;
    private boolean mDelayToConnectSilence = false;
    private Config mConfig = null;
    /**
     * Set in init to the package name joined to a fixed suffix with no separator.
     */
    private String mKeyStr;
    /**
     * Random string regenerated on each init. It is sent with the auth request and stored with the
     * auth data when auth succeeds.
     */
    private String mIvStr;
    /**
     * The constructor sets StateIdle, and setConnectState only ever assigns a new instance, so
     * this is never null after construction.
     */
    private ConnectState mConnectState = null;
    private TCLDeviceScanner mTCLDeviceScanner = null;
    /**
     * 主线程handler
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Observers are copied under this before each notification, so register and unRegister may run
     * during a callback without disturbing the loop.
     */
    private List<ITCLDeviceObserver> mObservers = new ArrayList<>();
    /**
     * Proxies receive connect and disconnect events synchronously on the connection callback
     * thread, unlike observers, which are reached through the main handler.
     */
    private List<IProxy> mProxyList = new ArrayList<>();
    /**
     * Created lazily in init as a single thread, so auth requests run one after another off the
     * caller's thread.
     */
    private ExecutorService mExecutor = null;

    /**
     * Zero-length array used only as a monitor for the connection callbacks and StateConnected
     * work.
     */
    private final byte[] mLock = new byte[0];


    private TCLDeviceManager() {
        // Every manager starts idle, so the first connect request always goes through StateIdle.
        setConnectState(new StateIdle());
    }

    /**
     * 获取DeviceManager 单例对象
     *
     * @return TCLDeviceManager实例
     */
    public static TCLDeviceManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (TCLDeviceManager.class) {
                if (sInstance == null) {
                    sInstance = new TCLDeviceManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 判断当前是不是正在连接设备，是的话，不响应上层发起的新的连接请求
     */
    public boolean isConnecting() {
        //当前有正在连接设备
        return mConnectState != null && mConnectState instanceof StateConnecting;
    }

    public String getKeyStr() {
        return mKeyStr;
    }
    /**
     * Public, but init overwrites the value each time it runs.
     */
    public void setKeyStr(String key) {
        this.mKeyStr = key;
    }

    /**
     * Runs on the executor thread submitted by init, never on the caller's thread.
     */
    private void requestAuth(String appID, String packageName, CheckPkgListener listener) {
        // An unexpired cached result skips the network call. The listener is then called directly
        // on the executor thread and reports true only if the cached auth data is non-empty.
        if (AuthPreference.getInstance().getExpirationTime() > System.currentTimeMillis()) {
            Log.d(TAG, "expiration time : " + new Date(AuthPreference.getInstance().getExpirationTime()).toString());
            Log.d(TAG, "pref data : " + AuthPreference.getInstance().getAuthData());
            if (null != listener) {
                listener.onCallBackComplete(!StringUtils.isEmpty(AuthPreference.getInstance().getAuthData()));
            }
            return;
        }

        ConfigReq auth_req = new ConfigReq();
        auth_req.setAppId(appID);
        auth_req.setPackageName(packageName);
        auth_req.setVersionCode("1.0.39");
        String algorithm = AlgorithmUtil.getAlgorithmStr();
        auth_req.setAlgorithm(algorithm);
        auth_req.setIv(mIvStr);
        // Sends the update time saved from the previous successful response by checkAuth.
        auth_req.setT(AuthPreference.getInstance().getUpdateTime());

        // Blocking HTTP call. This is why requestAuth is only run on the executor.
        ConfigResp resp = HttpUtils.sendPostMessage(auth_req, "utf-8");
        if (null != mHandler) {
            // checkAuth, and so the listener, runs on the main thread. A post still pending when
            // release clears the handler is discarded.
            mHandler.post(() -> checkAuth(resp, listener));
        }
    }

    private void checkAuth(ConfigResp resp, CheckPkgListener listener) {
        // Without a listener, the preference write below is skipped as well.
        if (null == listener)
            return;
        // Auth succeeds only with a non-null response that reports OK and carries non-empty data.
        boolean auth = (null != resp) && resp.resultOk() && !StringUtils.isEmpty(resp.getData());
        if (null != resp) {
            Log.d(TAG, "resp data : " + resp.getData());
        } else {
            Log.d(TAG, "resp data is empty ");
        }
        Log.d(TAG, "auth : " + auth);
        if (auth) {
            // 将数据写入缓存
            String pref_auth = resp.getData();
            String pref_iv = mIvStr;
            long pref_updateTime = resp.getUpdated();
            long pref_expirationTime = resp.getExpired();
            // An expiry of 0 means the response gave none. 1000*60*60*24 is 86,400,000 ms, so the
            // entry expires one day from now, and this int product fits well under
            // Integer.MAX_VALUE.
            if (0 == pref_expirationTime) {
                // 未返回过期时间时，默认一天后过期
                pref_expirationTime = new Date(new Date().getTime() + (1000 * 60 * 60 * 24)).getTime();
            }

            // Saving here lets a later init within the expiry window skip the network call in
            // requestAuth.
            AuthPreference.getInstance()
                    .setAuthData(pref_auth, pref_iv, pref_updateTime, pref_expirationTime);
        }
        listener.onCallBackComplete(auth);
    }


    /**
     * 初始化
     *
     * @param context context对象
     */
    public boolean init(Context context, String appId, CheckPkgListener listener) {
        // Fails fast because the context is needed for preferences, the package name and the
        // Config.
        if (null == context) {
            throw new RuntimeException("context must not be null");
        }
        // Must come before requestAuth, which reads AuthPreference on the executor thread.
        AuthPreference.getInstance().setContext(context);
        String pkgName = context.getPackageName();
        Log.d(TAG, "appID = " + appId);
        Log.d(TAG, "context.getPackageName() = " + pkgName);

        //key string 由包名和sdk版本拼接而成
        setKeyStr(pkgName + "tcast1.0.39");
        //初始向量iv
        mIvStr = DigestUtil.getRandomString();

        // 对接入方应用做校验
        if (!CheckMethodUtils.isWhitePkg()) {
            // Reusing the executor keeps repeated init calls on one thread. release shuts it down
            // and nulls it, so the next init creates a fresh one.
            if (null == mExecutor) {
                mExecutor = Executors.newSingleThreadExecutor();
            }
            // Auth runs asynchronously, so init returns before the listener learns the result.
            mExecutor.execute(() -> requestAuth(appId, pkgName, listener));
        } else {
            // White-listed packages skip the network check and get a synchronous true on the
            // caller's thread.
            if (null != listener) {
                listener.onCallBackComplete(true);
            }
        }
        // Config and scanner are set whatever the auth outcome, so checkConfiguration passes as
        // soon as init returns.
        mConfig = newConfig(context);
        mTCLDeviceScanner = TCLDeviceScanner.getInstance();
        if (null != mTCLDeviceScanner) {
               mTCLDeviceScanner.setConfig(mConfig);
        }
        // Always returns true. Problems surface only through the listener or the exception for a
        // null context.
        return true;
    }

    /**
     * Package-private, so other classes in this package can read the Config built in init.
     */
    Config getConfig() {
        return mConfig;
    }

    private Config newConfig(Context context) {
        Config config = new Config();
        // The phone announces itself with its model name, a fixed type and a UUID from
        // CommonUtils. Broadcast hosts and ports are fixed constants, and one port serves both
        // sending and monitoring.
        config.setSelfName(Build.MODEL);
        config.setSelfType("PHONE");
        config.setSelfImei(CommonUtils.getUUID(context));
        config.setOnlineFlag("0");
        config.setBroadCastHostInWifi("255.255.255.255");
        config.setBroadCastHostInAp("192.168.43.255");
        config.setBroadcastMonitorPort(6537);
        config.setBroadcastPort(6537);
        // The Android ID is stored as the config uuid, separate from the value put in the IMEI
        // field.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.d(TAG, "androidId = " + androidId);
        config.setUuid(androidId);
        return config;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Disconnect is attempted only while the scanner still reports the current device as
        // connected, so it must run before the scanner is cleared below.
        boolean isConnected = isConnected();
        if (isConnected) {
            disConnectDevice();
        }
        if (null != mTCLDeviceScanner) {
            //停止搜索
            mTCLDeviceScanner.stopScan();
            // Nulling the scanner makes checkConfiguration fail, so scanning, connecting and list
            // queries do nothing until init runs again.
            mTCLDeviceScanner = null;
        }
        if (null != mHandler) {
            // Any notifications still queued for the main thread are discarded, including those
            // the disconnect above may already have posted.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mExecutor != null) {
            // shutdown lets an auth request that is already running finish but accepts no new
            // ones.
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    /**
     * 开始搜索局域网内的设备
     */
    public void startMonitorDevice() {
        // Default period of 6, passed unchanged to the scanner.
        startMonitorDevice(6);
    }

    /**
     * 获取扫描时间
     */
    public int getScanPeriod() {
        // -1 means init has not run or release has cleared the scanner.
        if (!checkConfiguration()) {
            return -1;
        } else {
            // getCheckPackageFlag returns true unconditionally, so in practice -1 comes only from
            // checkConfiguration.
            boolean flag = (TCLDeviceManager.getInstance()).getCheckPackageFlag();
            if (!flag) {
                return -1;
            } else {
                return mTCLDeviceScanner.getScanPeriod();
            }
        }
    }

    /**
     * 以scanPeriod为周期,开始搜索局域网内的设备.
     *
     * @param scanPeriod 扫描周期
     */
    public int startMonitorDevice(int scanPeriod) {
        // Result codes are: 1002 when this CheckMethodUtils check trips or the package flag is
        // false, 1001 when not configured, 1 when the scanner accepts the scan, and 1003 when
        // startScan returns false.
        if (CheckMethodUtils.isChecked("TCLDeviceManager->startMonitorDevice")) {
            return 1002;
        }
        if (!checkConfiguration()) {
            return 1001;
        } else {
            boolean flag = (TCLDeviceManager.getInstance()).getCheckPackageFlag();
            if (!flag) {
                return 1002;
            } else {
                // Each scanner callback is reposted to the main-looper handler, so observers
                // receive find, lost, info-changed and notice events on the main thread.
                boolean scanFlag = mTCLDeviceScanner.startScan(scanPeriod, new TCLDeviceScanner.IScanCallback() {
                    @Override
                    public void onDeviceOnline(TCLDevice device) {
                        if (null != mHandler) {
                            mHandler.post(() -> notifyFindDevice(device));
                        }
                    }

                    @Override
                    public void onDeviceOffline(TCLDevice device) {
                        if (null != mHandler) {
                            mHandler.post(() -> notifyLostDevice(device));
                        }
                    }

                    @Override
                    public void onDeviceInfoChanged(TCLDevice device) {
                        if (null != mHandler) {
                            mHandler.post(() -> notifyDeviceInfoChanged(device));
                        }
                    }

                    @Override
                    public void onDeviceNotice(TCLDevice device) {
                        if (null != mHandler) {
                            mHandler.post(() -> notifyDeviceNotice(device));
                        }
                    }
                });
                if (scanFlag) {
                    return 1;
                } else {
                    return 1003;
                }
            }
        }
    }

    /**
     * 停止搜索局域网内的设备
     */
    public void stopMonitorDevice() {
        // Silently ignored before init or after release.
        if (!checkConfiguration()) {
            return;
        }
        mTCLDeviceScanner.stopScan();
    }

    /**
     * 获取从局域网内搜索到的设备列表（包含上次连接的设备，临时连接的设备）
     *
     * @return 返回List<TCLDeviceInfo></>
     */
    public List<TCLDeviceInfo> getDeviceInfoList() {
        // Returns a fresh empty list rather than null, so callers can always iterate the result.
        if (!checkConfiguration()) {
            return new ArrayList<>();
        }

        List<TCLDeviceInfo> deviceInfoList = new ArrayList<>();
        // The scanner's device map is read on every call, and a new list is built from it each
        // time.
        Collection<TCLDevice> deviceMap = mTCLDeviceScanner.getDevices().values();
        for (TCLDevice device : deviceMap) {
            TCLDeviceInfo deviceInfo = device.getDeviceInfo();
            // 状态不为0的设备排在列表最前
            if (device.getState() != 0) {
                deviceInfoList.add(0, deviceInfo);
            } else {
                deviceInfoList.add(deviceInfo);
            }
        }
        return deviceInfoList;
    }

    /**
     * 注册监听器,在开始监听后调用
     *
     * @param observer 需要的观察者
     */
    @Override
    public synchronized void register(ITCLDeviceObserver observer) {
        // Null observers are ignored.
        if (observer == null) {
            return;
        }
        if (mObservers == null) {
            return;
        }
        boolean isExit = false;
        // Linear equals scan, so registering the same observer twice leaves one entry and it is
        // notified once per event.
        for (int i = 0, size = mObservers.size(); i < size; i++) {
            if (observer.equals(mObservers.get(i))) {
                isExit = true;
                break;
            }
        }
        if (!isExit) {
            mObservers.add(observer);
        }
    }

    /**
     * 注销监听器，在停止监听后调用
     *
     * @param observer 需要的观察者
     */
    @Override
    public synchronized void unRegister(ITCLDeviceObserver observer) {
        if (observer == null) {
            return;
        }
        if (mObservers == null) {
            return;
        }
        // remove matches by equals. Since register avoids duplicates, there is at most one entry
        // to remove.
        mObservers.remove(observer);
    }

    @Override
    protected void notifyFindDevice(final TCLDevice device) {

        if (mObservers == null) {
            return;
        }

        // The list is copied under the same lock as register and unRegister and then iterated
        // unlocked, so an observer may unregister itself inside its callback.
        ITCLDeviceObserver[] observers;
        synchronized (this) {
            observers = mObservers.toArray(new ITCLDeviceObserver[0]);
        }
        for (ITCLDeviceObserver observer : observers) {
            observer.onFindDevice(device.getDeviceInfo());
        }
    }

    @Override
    protected void notifyLostDevice(final TCLDevice device) {
        if (mObservers == null) {
            return;
        }

        ITCLDeviceObserver[] observers;
        synchronized (this) {
            observers = mObservers.toArray(new ITCLDeviceObserver[0]);
        }
        for (ITCLDeviceObserver observer : observers) {
            observer.onLostDevice(device.getDeviceInfo());
        }
    }

    @Override
    protected void notifyDeviceConnected(final TCLDevice device) {
        if (mObservers == null) {
            return;
        }

        ITCLDeviceObserver[] observers;
        synchronized (this) {
            observers = mObservers.toArray(new ITCLDeviceObserver[0]);
        }
        for (ITCLDeviceObserver observer : observers) {
            observer.onDeviceConnected(device.getDeviceInfo());
        }
    }

    @Override
    protected void notifyDeviceDisConnect(final TCLDevice device, final int code, final String message) {
        if (mObservers == null) {
            return;
        }

        ITCLDeviceObserver[] observers;
        synchronized (this) {
            observers = mObservers.toArray(new ITCLDeviceObserver[0]);
        }
        for (ITCLDeviceObserver observer : observers) {
            // Each observer receives both onDeviceDisConnect overloads: the plain one first, then
            // the one with code and message.
            final TCLDeviceInfo deviceInfo = device.getDeviceInfo();
            observer.onDeviceDisConnect(deviceInfo);
            observer.onDeviceDisConnect(deviceInfo, code, message);
        }
    }

    @Override
    protected void notifyDeviceConnectFailed(final TCLDevice device, final int type, final String message) {
        if (mObservers == null) {
            return;
        }
        ITCLDeviceObserver[] observers;
        synchronized (this) {
            observers = mObservers.toArray(new ITCLDeviceObserver[0]);
        }
        for (ITCLDeviceObserver observer : observers) {
            // type has already been narrowed to 1 through 4 by onConnectedFailed.
            observer.onDeviceConnectFailed(device.getDeviceInfo(), type, message);
        }
    }

    private void notifyDeviceInfoChanged(final TCLDevice device) {
        if (mObservers == null) {
            return;
        }

        ITCLDeviceObserver[] observers;
        synchronized (this) {
            observers = mObservers.toArray(new ITCLDeviceObserver[0]);
        }
        for (ITCLDeviceObserver observer : observers) {
            observer.onDeviceInfoChanged(device.getDeviceInfo());
        }
    }

    private void notifyDeviceConnecting(final TCLDevice device) {
        if (mObservers == null) {
            return;
        }
        ITCLDeviceObserver[] observers;
        synchronized (this) {
            observers = mObservers.toArray(new ITCLDeviceObserver[0]);
        }
        for (ITCLDeviceObserver observer : observers) {
            observer.onDeviceConnecting(device.getDeviceInfo());
        }
    }

    private void notifyDeviceNotice(final TCLDevice device) {
        if (mObservers == null) {
            return;
        }

        ITCLDeviceObserver[] observers;
        synchronized (this) {
            observers = mObservers.toArray(new ITCLDeviceObserver[0]);
        }

        for (ITCLDeviceObserver observer : observers) {
            observer.onDeviceNotice(device.getDeviceInfo());
        }
    }


    //接口connect和内部connect的区别，就是会发提示语暂停媒体播放
    public void connectDevice(TCLDeviceInfo deviceInfo) {
        // Unlike the other overloads, this one refuses while a connect is in progress. In
        // StateIdle and StateConnected, the one-argument connect uses the default timeout and is
        // not silent, so the phone-connected prompt is sent.
        if (!checkConfiguration()) {
            return;
        }
        if (isConnecting()) {
            return;
        }

        boolean flag = TCLDeviceManager.getInstance().getCheckPackageFlag();
        if (flag) {

            mConnectState.connect(deviceInfo);
        }
    }

    //  通过getSilence参数来定义连接电视时是否发送提示语暂停媒体播放
    public void connectDevice(TCLDeviceInfo deviceInfo, boolean getSilence) {
        // There is no isConnecting check here, but StateConnecting ignores every connect, so a
        // request during connecting is dropped either way.
        if (!checkConfiguration()) {
            return;
        }

        boolean flag = TCLDeviceManager.getInstance().getCheckPackageFlag();
        if (flag) {

            if (null != mConnectState) {
                // Uses the default 10000 timeout. getSilence true skips sending
                // PromptPhoneConnectedCommand after the link comes up.
                mConnectState.connect(deviceInfo, ConnectState.DEFAULT_WAIT_CONNECT_TIME, getSilence);
            }
        }
    }

    public void connectDevice(TCLDeviceInfo deviceInfo, int timeout) {

        // Returns without connecting when this CheckMethodUtils check trips, before the
        // configuration check.
        if (CheckMethodUtils.isChecked("TCLDeviceManager->connectDevice")) {
            return;
        }

        if (!checkConfiguration()) {
            return;
        }

        boolean flag = TCLDeviceManager.getInstance().getCheckPackageFlag();
        if (flag) {

            if (null != mConnectState) {
                // Not silent. A negative timeout is replaced by the default inside StateIdle.
                mConnectState.connect(deviceInfo, timeout);
            }
        }
    }

    public void disConnectDevice() {
        // What happens depends on the state: idle ignores it, connecting only clears the current
        // key, and connected disconnects the device.
        if (null != mConnectState) {
            mConnectState.disConnect();
        }
    }

    private void setConnectState(ConnectState connectState) {
        // Synchronized on this, the same lock that guards the observer and proxy lists.
        synchronized (this) {
            mConnectState = connectState;
        }
    }

    public TCLDeviceInfo getCurrentDeviceInfo() {
        if (!checkConfiguration()) {
            return null;
        }

        // A null or empty key means nothing is connecting or connected.
        if (null == mCurrentDeviceKey || "".equals(mCurrentDeviceKey)) {
            return null;
        }

        // Looked up fresh from the scanner, so a device the scanner no longer holds yields null
        // even while the key is set.
        TCLDevice device = mTCLDeviceScanner.queryDevice(mCurrentDeviceKey);
        if (device == null) {
            return null;
        }
        return device.getDeviceInfo();
    }


    public boolean isConnected() {
        boolean result = false;
        // Needs a key, a device the scanner still knows, and that device reporting itself
        // connected. A device still connecting has the key set, so the device's own isConnected
        // decides.
        if (checkConfiguration() && mCurrentDeviceKey != null) {
            TCLDevice device = mTCLDeviceScanner.queryDevice(mCurrentDeviceKey);
            result = device != null && device.isConnected();
        }
        return result;
    }

    /**
     * @param deviceInfo
     * @return 上线成功，则返回设备信息TCLDeviceInfo, 失败返回空
     */
    public TCLDeviceInfo onlineDevice(TCLDeviceInfo deviceInfo) {
        if (!checkConfiguration()) {
            return null;
        }
        // Delegates to the scanner. The result is null on failure or when not configured.
        return mTCLDeviceScanner.onlineDevice(deviceInfo);
    }

    /**
     * @param deviceInfo
     * @return 下线是否成功
     */
    public boolean offlineDevice(TCLDeviceInfo deviceInfo) {
        if (!checkConfiguration()) {
            return false;
        }
        // false before init, after release, or when the scanner refuses.
        return mTCLDeviceScanner.offlineDevice(deviceInfo);
    }

    private boolean checkConfiguration() {
        synchronized (this) {
            // A null proxy list also counts as unconfigured. It is read under the same lock that
            // guards changes to the list.
            if (mProxyList == null) {
                return false;
            }
        }
        // All four must be set. mConfig and the scanner are set only by init, and release nulls
        // the scanner.
        if (mConfig == null || mTCLDeviceScanner == null || mObservers == null || mHandler == null) {
            return false;
        }
        return true;
    }

    private void notifyDeviceChangedToProxy(final TCLDevice device) {
        IProxy[] proxies;
        // Proxies are copied under this and called outside it. An empty or null list returns early
        // without allocating an array.
        synchronized (this) {
            if (mProxyList == null) {
                return;
            }
            int size = mProxyList.size();
            if (size > 0) {
                proxies = new IProxy[size];
                mProxyList.toArray(proxies);
            } else {
                return;
            }
        }

        if (proxies != null) {
            for (IProxy proxy : proxies) {
                // Reached from onConnected while mLock is held, on the callback's thread, before
                // observers are notified on the main thread.
                proxy.onDeviceConnected(device);
            }
        }
    }

    private void notifyDeviceDisconnectToProxy(final TCLDevice device) {
        IProxy[] proxies;
        synchronized (this) {
            if (mProxyList == null) {
                return;
            }
            int size = mProxyList.size();
            if (size > 0) {
                proxies = new IProxy[size];
                mProxyList.toArray(proxies);
            } else {
                return;
            }
        }

        if (proxies != null) {
            for (IProxy proxy : proxies) {
                // Reached from onDisConnect under mLock, before the disconnect observer
                // notification is posted.
                proxy.onDeviceDisconnected(device);
            }
        }
    }

    public void addProxy(IProxy proxy) {
        // A proxy added while a device is connected is told immediately, before it joins the list,
        // rather than waiting for the next connect event.
        if (mCurrentDeviceKey != null && mTCLDeviceScanner != null) {
            TCLDevice device = mTCLDeviceScanner.queryDevice(mCurrentDeviceKey);
            if (device != null && device.isConnected()) {
                proxy.onDeviceConnected(device);
            }
        }
        synchronized (this) {
            // A proxy already in the list by equals is not added again.
            if (mProxyList != null && !mProxyList.contains(proxy))
                mProxyList.add(proxy);
        }
    }

    public void removeProxy(IProxy proxy) {
        synchronized (this) {
            if (mProxyList != null)
                mProxyList.remove(proxy);
        }
    }

    public boolean getCheckPackageFlag() {
        // Returns true unconditionally, so every branch gated on it proceeds.
        return true;
    }


    /**
     * Each implementation gives connect and disConnect their meaning for one phase: StateIdle
     * starts a connection, StateConnecting ignores requests, and StateConnected switches devices
     * or disconnects.
     */
    interface ConnectState {

        /**
         * Used when no timeout is given, or when a negative one reaches StateIdle.
         */
        int DEFAULT_WAIT_CONNECT_TIME = 10000;

        void connect(TCLDeviceInfo deviceInfo);

        void connect(TCLDeviceInfo deviceInfo, int timeout);

        void connect(TCLDeviceInfo deviceInfo, int timeout, boolean silence);

        void disConnect();

    }

    private class StateIdle implements ConnectState {

        @Override
        public void connect(TCLDeviceInfo deviceInfo) {
            // Fills in the default timeout and then non-silent mode, so every path ends in the
            // three-argument connect.
            connect(deviceInfo, DEFAULT_WAIT_CONNECT_TIME);
        }

        @Override
        public void connect(TCLDeviceInfo deviceInfo, int timeout) {
            connect(deviceInfo, timeout, false);
        }

        @Override
        public void connect(final TCLDeviceInfo deviceInfo, int timeout, final boolean silence) {

            // Null info, missing configuration, or an IP the scanner does not know each return
            // quietly, with no state change and no notification.
            if (deviceInfo == null) {
                return;
            }

            if (!checkConfiguration()) {
                return;
            }

            // Only negative values are replaced; 0 passes to device.connect unchanged.
            if (timeout < 0) {
                timeout = DEFAULT_WAIT_CONNECT_TIME;
            }

            final String ipKey = deviceInfo.getIp();
            // The device must already be known to the scanner, through discovery or onlineDevice.
            final TCLDevice device = mTCLDeviceScanner.queryDevice(ipKey);
            if (null == device) {
                return;
            }

            //记录当前要连接的设备
            mCurrentDeviceKey = ipKey;

            // The state changes before device.connect, so any further connect request is ignored
            // until one of the callbacks below moves the state on.
            setConnectState(new StateConnecting(device));

            // The callback is installed before device.connect so that no outcome can arrive
            // without it. Each branch takes mLock, so callbacks run one at a time and do not
            // interleave with StateConnected.connect or disConnect.
            device.setConnectCallback(new TCLDevice.IConnectCallback() {

                @Override
                public void onConnected() {

                    synchronized (mLock) {

                        if (silence) {

                            //静默连接时不发送提示语
                        } else {

                            //发送提示语暂停媒体播放
                            PromptPhoneConnectedCommand cmd = new PromptPhoneConnectedCommand();
                            //用于投屏返回使用
                            cmd.phoneimei = mConfig.getSelfImei();
                            // Both fields come from the Config built in init.
                            cmd.phonename = mConfig.getSelfName();
                            device.sendCommand(cmd); //发送提示语消息给电视
                        }

                        // The state becomes connected before proxies and observers hear of it, so
                        // any connect they issue in response reaches StateConnected.
                        setConnectState(new StateConnected(device));

                        //通知proxy连接上了，让proxy去执行之前的存在的操作
                        notifyDeviceChangedToProxy(device);

                        if (null != mHandler) {
                            // Observers are notified on the main thread after the proxies, which
                            // have already run synchronously on this thread.
                            mHandler.post(() -> notifyDeviceConnected(device));
                        }
                    }
                }

                @Override
                public void onDisConnect(final int error, final String message) {
                    synchronized (mLock) {
                        // The key is cleared and the state returns to idle first, so isConnected
                        // is false and new connects are accepted by the time proxies and observers
                        // react.
                        mCurrentDeviceKey = null;
                        setConnectState(new StateIdle());

                        //通知proxy断开了，让proxy去执行调用端请求的操作
                        notifyDeviceDisconnectToProxy(device);

                        if (null != mHandler) {
                            mHandler.post(() -> notifyDeviceDisConnect(device, error, message));
                        }

                        // 断开后连接之前延时保存的目标设备
                        if (null != mDelayToConnectDeviceInfoIp && null != mTCLDeviceScanner) {
                            // This runs after the state is back to StateIdle, so the connect below
                            // is accepted instead of being dropped by StateConnecting. The parked IP
                            // is cleared only when the scanner still knows that device; if it
                            // doesn't, the IP stays and is tried after the next disconnect.
                            TCLDevice newDevice = mTCLDeviceScanner.queryDevice(mDelayToConnectDeviceInfoIp);
                            if (null != newDevice) {
                                // mConnectState is the StateIdle just set above, so this starts a
                                // fresh connection carrying the parked timeout and silence flag.
                                mConnectState.connect(newDevice.getDeviceInfo(), mDelayToConnectTimeout, mDelayToConnectSilence);
                                mDelayToConnectDeviceInfoIp = null;
                            }
                        }
                    }
                }

                @Override
                public void onConnectedFailed(int errType, Exception e) {
                    synchronized (mLock) {
                        // Same reset as a disconnect. In addition, the device info is passed to
                        // the scanner's offlineDevice.
                        mCurrentDeviceKey = null;

                        setConnectState(new StateIdle());

                        if (null != mTCLDeviceScanner) {
                            mTCLDeviceScanner.offlineDevice(deviceInfo);
                        }

                        final String message = null != e ? e.getMessage() : "未知错误";

                        int type;
                        // Error types 2, 3 and 4 pass through, and any other value becomes 1. For
                        // example, errType 7 is reported as 1 and errType 3 as 3.
                        if (2 == errType) {
                            type = 2;
                        } else if (3 == errType) {
                            type = 3;
                        } else if (4 == errType) {
                            type = 4;
                        } else {
                            type = 1;
                        }

                        // Copied into a final local so the lambda can capture it.
                        final int finalType = type;

                        if (null != mHandler) {
                            mHandler.post(() -> notifyDeviceConnectFailed(device, finalType, message));
                        }
                    }
                }

            });//end of setConnectCallback

            //发起连接请求
            device.connect(timeout);

            if (null != mHandler) {
                // Posted after device.connect starts, so on the main queue it follows any
                // connected or failed notification a callback has already posted.
                mHandler.post(() -> notifyDeviceConnecting(device));
            }
        }

        /**
         * Idle has no device to disconnect.
         */
        @Override
        public void disConnect() {
            //do nothing;
        }

    }

    /**
     * Keeps no device reference. Every connect overload is ignored until a callback from the
     * attempt replaces this state.
     */
    private class StateConnecting implements ConnectState {

        StateConnecting(TCLDevice device) {
        }

        @Override
        public void connect(TCLDeviceInfo deviceInfo) {
            //do nothing;
        }

        @Override
        public void connect(TCLDeviceInfo deviceInfo, int timeout) {
            //do nothing;
        }

        @Override
        public void connect(TCLDeviceInfo deviceInfo, int timeout, boolean silence) {
            //do nothing;
        }

        /**
         * The attempt in flight is not cancelled. Clearing the key makes isConnected and
         * getCurrentDeviceInfo report nothing while the attempt finishes.
         */
        @Override
        public void disConnect() {
            //正在连接，无法快速断开
            //只将mCurrentDeviceKey设置为null,这样isConnected就不用判断mConnectState了
            mCurrentDeviceKey = null;
        }

    }

    /**
     * Holds the connected device. A connect to another IP starts a switch, and disConnect ends the
     * session and forgets the device.
     */
    private class StateConnected implements ConnectState {

        private TCLDevice mDevice;

        StateConnected(TCLDevice device) {
            mDevice = device;
        }

        @Override
        public void connect(TCLDeviceInfo deviceInfo) {
            // Same defaults as StateIdle: the default timeout and not silent.
            connect(deviceInfo, DEFAULT_WAIT_CONNECT_TIME);
        }

        @Override
        public void connect(TCLDeviceInfo deviceInfo, int timeout) {
            connect(deviceInfo, timeout, false);
        }

        @Override
        public void connect(TCLDeviceInfo deviceInfo, int timeout, boolean silence) {
            // Holding mLock keeps the parked target from being written while a connection callback
            // is running.
            synchronized (mLock) {
                if (deviceInfo == null)
                    return;

                final String ipKey = deviceInfo.getIp();

                //如果要切换的是同一个设备，那么直接return
                if (mDevice != null && !ipKey.equals(mDevice.getIp())) {
                    // Switching devices takes two steps. The target IP, timeout and silence flag are parked here and the
                    // current device is disconnected with code 1001; onDisConnect in StateIdle
                    // then connects to the parked IP. The same IP does nothing, and so does a null
                    // mDevice after disConnect.
                    mDelayToConnectDeviceInfoIp = ipKey; // 延时存储目标ip
                    mDelayToConnectTimeout = timeout;
                    mDelayToConnectSilence = silence;
                    disConnectByUser();
                }
            }

        }

        @Override
        public void disConnect() {
            // mDevice is nulled after the disconnect request, so any later connect on this object
            // does nothing until a callback replaces the state.
            synchronized (mLock) {
                disConnectByUser();
                mDevice = null;
            }
        }

        private void disConnectByUser() {
            // Does nothing once mDevice has been nulled by disConnect.
            if (mDevice != null)
                mDevice.disConnect(1001, "request by user");
        }

    }


}
