/*
 * Runs a long-lived Android service that keeps this phone paired with a TV on the local network.
 * On creation it builds a main-looper handler and registers a device observer and the capability
 * proxies with the device manager singleton. It also starts network monitoring, initialises the
 * startup and device managers, and hooks itself into the common proxy's callbacks. Device events
 * drive a scan, connect and reconnect loop whose disconnect counters are shared by the observer
 * callbacks, and a finished connection is followed by a handshake, persistence of the device's
 * details and a function-config refresh. Messages from the TV either open the input helper or
 * update an access token, and onDestroy tears this setup down.
 */
package com.ralsadex.tcast;

import com.ralsadex.tcastsdk.mediacontroller.voice.VoiceControlProxy;

import unnamed.IVoiceService;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.databean.entity.InputEntity;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRecord;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRepository;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.middleware.handler.WeakHandler;
import com.ralsadex.tcast.middleware.tcast.network.BaseOnNetStateChangedListener;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ConnectInfo;
import com.ralsadex.tcast.middleware.tcast.utils.NotificationCompatUtil;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcast.onlinedisk.data.entity.BaiduEx;
import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.ralsadex.tcast.privateProtocol.MyDeviceInfo;
import com.ralsadex.tcast.remotecontrol.InputHelperActivity;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;
import com.ralsadex.tcast.remotecontrol.NotificationBroadcastReceiver;
import com.ralsadex.tcast.shortplay.manager.ShortPlayRecordManager;
import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcast.tvback.view.TVBackControlActivity;
import com.ralsadex.tcast.util.AppHelper;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.OrangeVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLAudioPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLChannelProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLConnectProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLDocProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLHandShakeProxyForV5;
import com.ralsadex.tcastsdk.mediacontroller.TCLImagePlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLRemoteControlProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLShotPicProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLTVGuardProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLUserManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLVodProxy;
import com.ralsadex.tcastsdk.mediacontroller.ThirdPartVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.CommonCmd;
import com.ralsadex.tcastsdk.util.CommonUtils;
import com.ralsadex.tclsdk.TclSdkApi;

import java.util.List;

/**
 * Acts as the function-code, message and extension listener of the common proxy singleton;
 * onCreate registers it for all three.
 */
public class MainService extends Service
        implements TCLCommonProxy.OnFunctionCodeChanged, TCLCommonProxy.OnMSGReceiveListener, TCLCommonProxy.OnBaiduExListener{
    private static final String TAG = MainService.class.getSimpleName();

    /**
     * Set to the service itself in onCreate; the TV-guard listener and the input-helper paths read
     * it, so they must not run before onCreate.
     */
    private Context mContext;
    //连接相关
    private ConnectInfo mConnInfo = null;

    /**
     * Scan switches and delayed reconnects are posted here. It is nulled in releaseTCLConnection,
     * and the null checks before each post make later posts do nothing.
     */
    private MyWeakHandler mHandler = null;
    //重连机制
    private int mDisconnectCount = 0;
    /**
     * Time in ms of the first disconnect in the current burst; 0 means no burst is being tracked.
     */
    private long mLastDisconnectTime = 0;
    /**
     * Length of the unstable-network window: 3 * 60 * 1000 = 180000 ms.
     */
    private long mTimeZone = 3 * 60 * 1000;
    /**
     * Number of disconnects inside the window at which automatic reconnecting stops.
     */
    private int mReConnectTime = 4;

    //create own key for App
    private static final String APP_ID = "YOUR_APP_ID";
    
    /**
     * Local broadcast action sent from onHandShakeSuccess when the client type differs from the
     * last one; the new type travels in the "clienttype" extra.
     */
    public static final String TCL_DIFFERENT_CLIENTTYPE = "different_clienttype";

    /**************能力相关*************/
    //视频投放功能
    private TCLOnlineVideoPlayerProxy mTCLOnlineVideoPlayerProxy;
    //遥控器功能
    private TCLRemoteControlProxy mTCLRemoteControlProxy;
    //视频播放功能
    private TCLVideoPlayerProxy mTCLVideoPlayerProxy;
    //音频播放功能
    private TCLAudioPlayerProxy mTCLAudioPlayerProxy;
    //图片放功能
    private TCLImagePlayerProxy mTCLImagePlayerProxy;
    //视频截图功能
    private TCLShotPicProxy mTCLShotPicProxy;
    //文档放功能
    private TCLDocProxy mTCLDocProxy;
    //第三方应用功能
    private AppManagerProxy mAppManagerProxy;
    //用户管理功能功能
    private TCLUserManagerProxy mUserManagerProxy;
    //电视监防功能
    private TCLTVGuardProxy mTCLTVGuardProxy;
    //连接功能
    private TCLConnectProxy mTCLConnectProxy;
    //通用消息
    private TCLCommonProxy mTCLCommonProxy;
    //橙视频播放
    private OrangeVideoPlayerProxy mOrangeVideoPlayerProxy;
    //三方视频播放
    private ThirdPartVideoPlayerProxy mThirdPartVideoPlayerProxy;
    //VOD
    private TCLVodProxy mTCLVodProxy;

    //握手监听
    private TCLHandShakeProxyForV5 mHandShakeProxyForV5;

    //listener for TV Guard
    private TCLTVGuardProxy.OnTVGuardResultListener mOnTVGuardResultListener = new TCLTVGuardProxy.BaseTVGuardResultListener() {
        // Reports the push result to the user as a short toast, using the success or failure
        // string resource.
        @Override
        public void onPushToPassResult(boolean isSuccess) {
            if (isSuccess) {
                ToastUtils.showShort( MainService.this.mContext.getString(R.string.tcast_push_to_pass_success));
            } else {
                ToastUtils.showShort( MainService.this.mContext.getString(R.string.tcast_push_to_pass_fail));
            }
        }
    };
    /**************能力相关*************/

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate>>>" + Thread.currentThread().toString());
        mContext = this;
        // The handler must exist before the device manager starts, because its init callback calls
        // scanDevice, which posts onto the handler.
        if (mHandler == null) {
            mHandler = new MyWeakHandler(Looper.getMainLooper());
        }
        // Created before the observer is registered, because onDeviceNotice and onDeviceConnecting
        // read the saved device IP from it.
        mConnInfo = new ConnectInfo(this);
        initDeviceManager();
        startMonitorNetworkState();
        startFileServerAndDeviceManager();
        // Registers this service on the shared common proxy so that function-code updates,
        // input-helper messages and extension messages reach the overrides at the end of this
        // class.
        TCLCommonProxy.getInstance().setOnFunctionCodeChanged(this);
        TCLCommonProxy.getInstance().setOnMSGReceiveListener(this);
        TCLCommonProxy.getInstance().setOnBaiduExListener(this);
    }

    /** Sends the connected TV one command with its parameter string (the older screens' casts). */
    public static void sendCommand(int cmd, String params) {
        // Static, so it works without a service instance; it only wraps the command number and
        // parameters in a CommonCmd for the common proxy singleton.
        TCLCommonProxy.getInstance().sendPrepareCmd(new CommonCmd(cmd, params));
    }

    /** Lets a bound screen restart the device scan. */
    public class Binder extends IVoiceService.Stub {
        @Override
        public boolean isVoiceReady() {
            // Voice is reported ready exactly when the voice proxy says the connected device
            // supports voice control.
            return VoiceControlProxy.getInstance().isSupportVoiceControl();
        }

        @Override
        public void sendCommand(String command) {
            // The command string is forwarded unchanged as a voice record.
            VoiceControlProxy.getInstance().sendVoiceRecord(command);
        }

        public void startDeviceScan(int scanPeriod) {
            // The caller's period goes straight to the device manager; the service itself uses 2
            // for a fresh scan and 8 for the follow-up.
            TCLDeviceManager.getInstance().startMonitorDevice(scanPeriod);
        }

        public void stopDeviceScan() {
            TCLDeviceManager.getInstance().stopMonitorDevice();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new Binder; it holds no state and only calls singletons, so separate
        // instances behave the same.
        return new Binder();
    }

    /**
     * Only logs the message code; the service uses this handler solely for posted runnables, never
     * for messages it handles.
     */
    private static class MyWeakHandler extends WeakHandler {
        public MyWeakHandler(Object o) {
            super(o);
        }

        @Override
        public void handleMessageWhenService(Message msg, Object controller) {
            LogUtils.i(TAG, "handle message " + msg.what);
        }
    }

    /**
     * Picks one of three routes: a notification when the app is in the background, a local
     * broadcast when the TV back-control screen is in front so that screen reacts in place,
     * otherwise a new InputHelperActivity.
     */
    private void receivedInputHelper() {
        if (TCastApplication.getInstance().isApplicationInBackground(mContext)) {
            showNotification();
        } else  if (AppHelper.isForeground(this, TVBackControlActivity.class.getName())) {
            Intent intent = new Intent("ACTION_RECEIVE_INPUT_EVENT");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        } else {
            Intent intent = new Intent(mContext, InputHelperActivity.class);
            // A service context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void showNotification() {
        NotificationCompatUtil notificationCompatUtil = new NotificationCompatUtil(Utils.getApp());
        Intent notifyIntent = new Intent(mContext, MainRemoteActivity.class);
        // Tapping the notification opens the remote screen with should_open_keyboard set to true.
        notifyIntent.putExtra("should_open_keyboard", true);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE only exists from API 23 (M); older releases get flags 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(mContext, 0, notifyIntent,  PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(mContext, 0, notifyIntent, 0);
        }
        // Swiping the notification away sends action notification_cancelled with type 1 to
        // NotificationBroadcastReceiver.
        Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
        intent.setAction("notification_cancelled");
        intent.putExtra("type", 1);
        PendingIntent deleteIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_ONE_SHOT lets this delete intent fire only once.
            deleteIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            deleteIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        String title = getString(R.string.tcast_input_helper_title);
        String content = getString(R.string.tcast_input_helper_notification_tips);
        notificationCompatUtil.sendNotification(title, content, pendingIntent, deleteIntent);
    }

    /************************NetWork begin**********************/
    private SystemHelp.NetworkStateMonitor mNetworkStateMonitor;
    private SystemHelp.NetworkStateMonitor.OnNetStateChangedListener mOnNetStateChangedListener;

    private void startMonitorNetworkState() {
        // The monitor is a singleton. The listener is kept in a field so stopNetworkMonitor can
        // unregister the same instance.
        mNetworkStateMonitor = SystemHelp.NetworkStateMonitor.getInstance();
        mNetworkStateMonitor.init();
        mOnNetStateChangedListener = new BaseOnNetStateChangedListener() {
            @Override
            public void onWifiConnected() {
                LogUtils.d(TAG, "onWifiConnected");
                // A new Wi-Fi link can change which TVs are reachable, so scanning restarts from
                // the short period.
                reStartScanDevice();
            }

            @Override
            public void onWifiDisconnected() {
                LogUtils.d(TAG, "onWifiDisconnected");
                // wifi断开后主动断开与电视的连接并重新扫描
                stopConnect();
                reStartScanDevice();
            }

            @Override
            public void onAPConnected() {
                LogUtils.d(TAG, "onAPConnected");
            }

            @Override
            public void onAPDisconnected() {
                LogUtils.d(TAG, "onAPDisconnected");
                // Losing the hotspot is handled like losing Wi-Fi: drop the TV link, then rescan.
                stopConnect();
                reStartScanDevice();
            }

            @Override
            public void onNetWorkConnected() {
                super.onNetWorkConnected();
                LogUtils.d(TAG, "onNetWorkConnected");
                // Pending play records are uploaded whenever general connectivity returns.
                reportPlayRecords();
            }
        };
        mNetworkStateMonitor.registerNetStateChangedListener(mOnNetStateChangedListener);
    }

    private void reportPlayRecords() {
        // Records are reported only when the login check returns true. The history is fetched
        // asynchronously, an empty list is skipped, and fetch errors are ignored.
        boolean isLogin = CA.of(TclSdkApi.class).isLogin();
        if (isLogin) {
            DramaHistoryRepository.getInstance().fetchAllDramaHistory(new AsyncTaskCallback<List<DramaHistoryRecord>>() {
                @Override
                public void onSuccess(List<DramaHistoryRecord> dramaHistoryRecords) {
                    if (!dramaHistoryRecords.isEmpty()) {
                        LogUtils.d(TAG, "fetchAllDramaHistory startReportRecords: " + dramaHistoryRecords);
                        ShortPlayRecordManager.getInstance().reportPlayRecordList(dramaHistoryRecords);
                    }
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    //重新开启扫描设备
    private void reStartScanDevice() {
        // Stopping first lets scanDevice restart from period 2 and schedule its 7 s switch to
        // period 8.
        TCLDeviceManager.getInstance().stopMonitorDevice();
        scanDevice();
    }

    private void stopNetworkMonitor() {
        // Unregisters before dropping the reference; a second call does nothing because both
        // fields are nulled.
        if (mNetworkStateMonitor != null) {
            if (mOnNetStateChangedListener != null) {
                mNetworkStateMonitor.unRegisterNetStateChangedListener(mOnNetStateChangedListener);
                mOnNetStateChangedListener = null;
            }
            mNetworkStateMonitor = null;
        }
    }

/************************NetWork end**********************/

    /***********************start device begin************************/

    /***
     * 开始扫描任务
     */
    private Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted by scanDevice 7000 ms after a scan starts, this moves the scan from period 2
            // to period 8.
            TCLDeviceManager.getInstance().startMonitorDevice(8);
        }
    };

    /**
     * Kept in a field so releaseTCLConnection can unregister the same observer instance.
     */
    private ITCLDeviceObserver mTCLDeviceObserver;

    //初始化连接设置
    private void initDeviceManager() {
        mTCLDeviceObserver = new BaseDeviceObserver() {

            //设备进入视野
            @Override
            public void onFindDevice(TCLDeviceInfo deviceInfo) {
            }

            @Override
            public void onDeviceNotice(TCLDeviceInfo deviceInfo) {
                if (null == deviceInfo) {
                    return;
                }

                // Notices are ignored while any device is connected, so reconnect logic runs only
                // when the link is down.
                if (TCLDeviceManager.getInstance().isConnected()) {
                    //目前已经连接
                    return;
                }

                if (null != mConnInfo) {
                    // Only a notice from the TV whose IP was saved at the last connect attempt
                    // triggers reconnect handling; other TVs are ignored.
                    String bind_Ip = mConnInfo.getConnectDeviceIpFromFile();
                    if (deviceInfo.getIp().equals(bind_Ip)) {
                        // 断开连接后重新连接
                        stopConnect();

                        long currentTime = System.currentTimeMillis();
                        // Example: disconnects at 0 s, 30 s, 60 s and 90 s leave the count at 4
                        // and the timestamp at 0 s. A notice at 100 s gives 100000 < 180000, so
                        // the saved device is removed, both counters are cleared and the user is
                        // told. A notice at 200 s reconnects instead. With the timestamp at 0 the
                        // difference is the whole epoch time, so the code always reconnects.
                        if (mDisconnectCount >= mReConnectTime && (currentTime - mLastDisconnectTime) < mTimeZone) {
                            LogUtils.i(TAG, "检测到网络不稳定");
                            mConnInfo.removeDeviceInfoWithFile();
                            // 清空计数
                            mDisconnectCount = 0;
                            mLastDisconnectTime = 0;
                            ToastUtils.showShort("网络异常，与" + deviceInfo.getName() + "连接已断开");
                        } else {
                            if (null != mHandler) {
                                // Reconnects after 1000 ms; connectDeviceByIp checks the connected
                                // state again, so a link made in the meantime is left alone.
                                mHandler.postDelayed(() -> {
                                    connectDeviceByIp(bind_Ip);
                                }, 1000);
                            }
                        }
                    }

                }
            }

            //设备丢失
            @Override
            public void onLostDevice(TCLDeviceInfo deviceInfo) {
                // Losing a device is only logged; reconnects are driven by onDeviceNotice and
                // onDeviceDisConnect.
                LogUtils.d(TAG, "onLostDevice : " + deviceInfo.getIp());
            }

            @Override
            public void onDeviceConnecting(TCLDeviceInfo deviceInfo) {
                // Switching to a different TV, or having no saved IP, clears the counters so the
                // old TV's disconnects don't count. The new name, IP and type are then saved and
                // become the IP that onDeviceNotice matches.
                String bind_ip = mConnInfo.getConnectDeviceIpFromFile();
                if (bind_ip == null || !deviceInfo.getIp().equals(bind_ip)) {
                    mLastDisconnectTime = 0;
                    mDisconnectCount = 0;
                }
                saveConnectInfoToFile(deviceInfo.getName(), deviceInfo.getIp(), deviceInfo.getDeviceType());
            }

            @Override
            public void onDeviceConnected(TCLDeviceInfo deviceInfo) {

                // 120 * 60 * 1000 = 7200000 ms. Example: a last disconnect 3 hours ago resets the
                // timestamp to 0, so the next disconnect opens a new window. The count is not
                // reset here.
                if ((System.currentTimeMillis() - mLastDisconnectTime) > 120 * 60 * 1000) {
                    mLastDisconnectTime = 0;
                }

                // The connect ID request, the basic info save and the handshake all run on each
                // connection, in this order.
                requestConnectIdAndSave();

                updateBasicDeviceInfo(deviceInfo);
                String privateVersion = deviceInfo.getProtocolVersion();
                // An unparsable protocol version logs a warning and stays -1, which takes the
                // older handshake path.
                int version = -1;
                try {
                    version = Integer.parseInt(privateVersion);
                } catch (Exception e) {
                    Log.w(TAG, e.toString());
                }

                //握手流程，用来获取设备数据，记录MAC
                if (version < 6) {
                    // The V5 handshake proxy is created and added to the device manager once, then
                    // reused on later connections.
                    if (mHandShakeProxyForV5 == null) {
                        mHandShakeProxyForV5 = TCLHandShakeProxyForV5.getInstance();
                        TCLDeviceManager.getInstance().addProxy(mHandShakeProxyForV5);
                    }
                    // Colons in the device model name are replaced by the escape sequence before
                    // it is sent as the handshake identifier.
                    String mIMEI = android.os.Build.MODEL.replaceAll(":", "&#058");
                    //noinspection Convert2MethodRef
                    mHandShakeProxyForV5.requestHandShake(respMsg -> MainService.this.onHandShakeSuccess(respMsg), mIMEI);
                } else {
                    onHandShakeSuccess(deviceInfo);
                }
            }

            @Override
            public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
                // Only the first disconnect of a burst sets the timestamp; every disconnect raises
                // the count.
                if (mLastDisconnectTime == 0) {
                    mLastDisconnectTime = System.currentTimeMillis();
                }
                mDisconnectCount++;
                // Rescans unless a short scan is already running, so that onDeviceNotice can see
                // the TV return.
                tryToScanDevice();
            }

            @Override
            public void onDeviceDisConnect(TCLDeviceInfo deviceInfo, int i, String error) {
                LogUtils.d(TAG, "reasonCode = " + i + ", errorMessage = " + error);
                // Reason code 1001 is not reported; every other code goes to the disconnect report
                // together with the saved connect ID.
                if (1001 != i && null != mConnInfo) {
                    String ConnectId = mConnInfo.getConnectId();
                    CommonUtil.BI_Report_TCast_Disconnect_Error(i + "", error, ConnectId);
                }
            }
        };

        // The observer is registered before the proxies are added, so device events from the start
        // of the scan are seen.
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);

        //add all proxy for device
        TCLTVGuardProxy.getInstance().registerResultListener(mOnTVGuardResultListener);
        mTCLOnlineVideoPlayerProxy = TCLOnlineVideoPlayerProxy.getInstance();
        mTCLRemoteControlProxy = TCLRemoteControlProxy.getInstance();
        mTCLVideoPlayerProxy = TCLVideoPlayerProxy.getInstance();
        mTCLAudioPlayerProxy = TCLAudioPlayerProxy.getInstance();
        mTCLImagePlayerProxy = TCLImagePlayerProxy.getInstance();
        mTCLShotPicProxy = TCLShotPicProxy.getInstance();
        mTCLDocProxy = TCLDocProxy.getInstance();
        mTCLCommonProxy = TCLCommonProxy.getInstance();
        mAppManagerProxy = AppManagerProxy.getInstance();
        mUserManagerProxy = TCLUserManagerProxy.getInstance();
        mTCLTVGuardProxy = TCLTVGuardProxy.getInstance();
        mTCLConnectProxy = TCLConnectProxy.getInstance();
        mTCLVodProxy = TCLVodProxy.getInstance();
        mOrangeVideoPlayerProxy = OrangeVideoPlayerProxy.getInstance();
        mThirdPartVideoPlayerProxy = ThirdPartVideoPlayerProxy.getInstance();
        // Each proxy added here has a matching removeProxy in releaseTCLConnection; a new
        // capability needs both.
        TCLDeviceManager.getInstance().addProxy(mTCLOnlineVideoPlayerProxy);
        TCLDeviceManager.getInstance().addProxy(mTCLRemoteControlProxy);
        TCLDeviceManager.getInstance().addProxy(mTCLVideoPlayerProxy);
        TCLDeviceManager.getInstance().addProxy(mTCLAudioPlayerProxy);
        TCLDeviceManager.getInstance().addProxy(mTCLImagePlayerProxy);
        TCLDeviceManager.getInstance().addProxy(mTCLShotPicProxy);
        TCLDeviceManager.getInstance().addProxy(mTCLDocProxy);
        TCLDeviceManager.getInstance().addProxy(mAppManagerProxy);
        TCLDeviceManager.getInstance().addProxy(mUserManagerProxy);
        TCLDeviceManager.getInstance().addProxy(mTCLTVGuardProxy);
        TCLDeviceManager.getInstance().addProxy(mOrangeVideoPlayerProxy);
        TCLDeviceManager.getInstance().addProxy(mThirdPartVideoPlayerProxy);
        TCLDeviceManager.getInstance().addProxy(mTCLConnectProxy);
        TCLDeviceManager.getInstance().addProxy(mTCLCommonProxy);
        TCLDeviceManager.getInstance().addProxy(mTCLVodProxy);
        // the TV's channel and app parameters (the TV channel and TV store pages ask through it)
        TCLDeviceManager.getInstance().addProxy(TCLChannelProxy.getInstance());
    }

    /***
     * 如果当前没有扫描在进行，则重新开启扫描任务
     */
    private void tryToScanDevice() {
        // Example: period 8 (the slow follow-up) restarts a short scan, and period 2 is left
        // running.
        int status = TCLDeviceManager.getInstance().getScanPeriod();
        //扫描周期不在0到2之间时，再次开启扫描
        if (status < 0 || status > 2) {
            scanDevice();
        }
    }

    private void scanDevice() {
        // Scans with period 2, then 7000 ms later the runnable moves to period 8. Removing the
        // pending runnable first keeps repeated calls to one scheduled switch.
        TCLDeviceManager.getInstance().startMonitorDevice(2);

        if (null != mHandler) {
            mHandler.removeCallbacks(mScanRunnable);
            mHandler.postDelayed(mScanRunnable, 7 * 1000);
        }
    }

    /**
     * 保存DeviceManager里面的信息
     */
    private void updateBasicDeviceInfo(TCLDeviceInfo deviceInfo) {
        // Copies the connect-time fields into a MyDeviceInfo with no UUID, then publishes them
        // through SearchDeviceService.
        MyDeviceInfo info = new MyDeviceInfo();
        info.setIp(deviceInfo.getIp());
        info.setDeviceType(deviceInfo.getDeviceType());
        info.setFunctionCode(deviceInfo.getFunctionCode());
        info.setName(deviceInfo.getName());
        info.setPrivateVersion(deviceInfo.getProtocolVersion());
        info.setUuid(null);


        initDeviceServiceInfo(info);
    }

    private void onHandShakeSuccess(TCLDeviceInfo deviceInfo) {
        // Reports the connection, then saves the Bluetooth MAC from the handshake reply.
        CommonUtil.BIReport_connected();
        //记录mac
        saveHandShakeInfo(deviceInfo.getBluetoothMac());
        //先保存在本次设备连接之前的clienttype，用来和当前比较
        String lastConnectClientType = SearchDeviceService.getLastConnectClientType(MainService.this);
        //当前设备刚连接上的clienttype
        String currentClientType = deviceInfo.getClientType();

        saveCurrentConnectClientType(currentClientType);

        //clienttype变化时发送广播
        if (lastConnectClientType == null || !lastConnectClientType.equals(currentClientType)) {
            Intent intent = new Intent(TCL_DIFFERENT_CLIENTTYPE);
            intent.putExtra("clienttype", currentClientType);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        //记录连接的电视
        saveLastConnectedDevice(deviceInfo);
        //保存连接的wifi的ssid
        saveLastConnectedNetSSID(SystemHelp.getWifiInfo(getApplicationContext()).getSsid());
        //更新功能配置
        refreshFunctionConfig();
    }

    /**
     * 调用更新服务接口来更新数据
     */
    private void refreshFunctionConfig() {
        // The function manager may not exist yet; if not, the refresh is skipped.
        FunctionManager manager = TCastApplication.getInstance().getFunctionManager();
        if (manager != null) {
            manager.refreshFunction();
        }
    }

    //记录最近连接的设备的ssid信息
    private void saveLastConnectedNetSSID(String ssid) {
        // Stored under the shared key lastConnectedSSId.
        ShareData.setShareStringData("lastConnectedSSId", ssid);
    }

    private void saveLastConnectedDevice(TCLDeviceInfo info) {
        SystemHelp.saveLastConnectedDevice(info);
    }

    @Override
    public void onDestroy() {
        // Disconnects and stops scanning first, then removes callbacks and proxies, then stops
        // network monitoring and finally calls stopSelf.
        LogUtils.d(TAG, "MainService onDestroy");
        stopFileServerAndDeviceManager();
        releaseTCLConnection();
        //停止网络监控
        stopNetworkMonitor();
        //停止服务
        stopService();
        super.onDestroy();
    }

    //清空能力，清空监听
    private void releaseTCLConnection() {
        // Pending scan switches and reconnects are cleared first, so none runs after the proxies
        // are removed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Without this the device manager singleton would keep calling into a destroyed service.
        if (mTCLDeviceObserver != null) {
            TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
            mTCLDeviceObserver = null;
        }
        if (mTCLOnlineVideoPlayerProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mTCLOnlineVideoPlayerProxy);
            mTCLOnlineVideoPlayerProxy = null;
        }
        if (mTCLRemoteControlProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mTCLRemoteControlProxy);
            mTCLRemoteControlProxy = null;
        }
        if (mTCLVideoPlayerProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mTCLVideoPlayerProxy);
            mTCLVideoPlayerProxy = null;
        }
        if (mTCLAudioPlayerProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mTCLAudioPlayerProxy);
            mTCLAudioPlayerProxy = null;
        }
        if (mTCLImagePlayerProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mTCLImagePlayerProxy);
            mTCLImagePlayerProxy = null;
        }
        if (mTCLShotPicProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mTCLShotPicProxy);
            mTCLShotPicProxy = null;
        }
        if (mTCLDocProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mTCLDocProxy);
            mTCLDocProxy = null;
        }
        if (mAppManagerProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mAppManagerProxy);
            mAppManagerProxy = null;
        }
        if (mUserManagerProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mUserManagerProxy);
        }
        if (mTCLTVGuardProxy != null) {
            // The result listener is unregistered before the TV-guard proxy is removed.
            mTCLTVGuardProxy.unRegisterResultListener(mOnTVGuardResultListener);
            mOnTVGuardResultListener = null;
            TCLDeviceManager.getInstance().removeProxy(mTCLTVGuardProxy);
            mTCLTVGuardProxy = null;
        }
        if (mOrangeVideoPlayerProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mOrangeVideoPlayerProxy);
            mOrangeVideoPlayerProxy = null;
        }
        if (mThirdPartVideoPlayerProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mThirdPartVideoPlayerProxy);
            mThirdPartVideoPlayerProxy = null;
        }
        if (mTCLConnectProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mTCLConnectProxy);
            mTCLConnectProxy = null;
        }
        if (mTCLCommonProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mTCLCommonProxy);
            mTCLCommonProxy = null;
        }
        if (mTCLVodProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mTCLVodProxy);
            mTCLVodProxy = null;
        }
        // The device manager is released only after the observer and every proxy have been
        // detached.
        TCLDeviceManager.getInstance().release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the default restart behaviour; the service does all its setup in onCreate.
        return super.onStartCommand(intent, flags, startId);
    }

    /***********************start device end************************/

    /**
     * 保存自定义的连接需要用到的信息
     */
    public void saveConnectInfoToFile(String deviceName, String deviceIp, int deviceType) {
        // The saved IP is what onDeviceNotice and onDeviceConnecting compare against; nothing is
        // saved if mConnInfo is null.
        if (mConnInfo != null) {
            mConnInfo.SaveConnectDeviceNameToFile(deviceName);
            mConnInfo.SaveConnectDeviceIpToFile(deviceIp);
            mConnInfo.SaveConnectDeviceTypeToFile(deviceType);
        }
    }

    private void saveHandShakeInfo(String bluetoothMac) {
        if (mConnInfo != null) {
            // The MAC comes from the handshake reply, or from the connect-time info on protocol
            // version 6 and up.
            mConnInfo.saveConnectDeviceBluetoothMacToFile(bluetoothMac);
        }
    }

    //对断开引用做清理工作
    private void stopFileServerAndDeviceManager() {
        // The startup manager is destroyed before the device link is dropped and scanning stops.
        TCastStartupManager.getInstance().destroy();
        stopDeviceManager();
    }

    private void stopDeviceManager() {
        stopConnect();
        TCLDeviceManager.getInstance().stopMonitorDevice();
    }

    private void stopConnect() {
        TCLDeviceManager.getInstance().disConnectDevice();
    }

    //启动启动管理器与设备管理
    private void startFileServerAndDeviceManager() {
        // The startup manager starts before the device manager.
        TCastStartupManager.getInstance().init();
        // Initialises the device manager with APP_ID, and its completion callback starts the first
        // scanDevice.
        startDeviceManager();
    }


    /***
     * 开始监听设备
     */
    private void startDeviceManager() {
        //启动tcl-sdk连接
        TCLDeviceManager.getInstance().init(getApplicationContext(), APP_ID, result -> {
            //开启扫描
            scanDevice();
        });
    }


    //记录这次连接的电视的clienttype
    public  void saveCurrentConnectClientType(String clientType) {
        // Writes to a private preferences file "clienttype" under key "clienttype"; apply writes
        // it asynchronously.
        SharedPreferences sp = this.getSharedPreferences("clienttype", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("clienttype", clientType);
        editor.apply();
    }


    /*****************connect begin***************/

    /**
     * 根据设备IP连接设备
     */
    private static void connectDeviceByIp(String ip) {
        // Looks the device up among online devices by IP alone. It connects only if the device is
        // found, that device is not connected and the manager has no active link.
        TCLDeviceInfo cacheInfo = new TCLDeviceInfo();
        cacheInfo.setIp(ip);
        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().onlineDevice(cacheInfo);
        if (deviceInfo != null && !deviceInfo.isConnected() && !TCLDeviceManager.getInstance().isConnected()) {
            //connect
            TCLDeviceManager.getInstance().connectDevice(deviceInfo);
        }
    }

    /**
     * 数据沟通初始化
     */
    private void initDeviceServiceInfo(MyDeviceInfo info) {
        // Pushes name, IP, UUID, type, function code and version into SearchDeviceService's static
        // setters, then runs and saves the function info from them.
        SearchDeviceService.SetDeviceName(info.getName());
        SearchDeviceService.SetDeviceIP(info.getIp());
        SearchDeviceService.SetDeviceUuidID(info.getUuid());
        SearchDeviceService.setDeviceType(info.getDeviceType());
        SearchDeviceService.setFunctionCode(info.getFunctionCode());
        SearchDeviceService.setVerSion(info.getPrivateVersion());
        SearchDeviceService.runFunctionInfo(this);
        SearchDeviceService.saveFunctionInfo(this);
    }


    private void stopService() {
        // Called from onDestroy after the teardown steps.
        stopSelf();
    }

    //请求唯一连接Id
    private void requestConnectIdAndSave() {
        // When the TV supports it, the reply's connect ID is saved. The request carries the app
        // UUID and version code.
        if (mTCLConnectProxy != null && mTCLConnectProxy.isSupportRequestConnectInfo()) {
            mTCLConnectProxy.setOnConnectInfoRequestListener(info -> {
                String connectId = info.getConnectId();
                LogUtils.i("onResponse", "onResponse:connectId = " + connectId);

                if (null != mConnInfo) {
                    mConnInfo.saveConnectId(connectId);
                }

            });

            String imei = CommonUtils.getUUID(mContext);
            String versionCode = AppUtils.getAppVersionCode() + "";
            mTCLConnectProxy.requestConnectInfo(imei, versionCode);
        } else {
            if (null != mConnInfo) {
                // An empty ID is saved so a connect ID from a previous TV is not reported for this
                // one.
                mConnInfo.saveConnectId("");
            }
        }
    }
    /*****************connect end****************/
    @Override
    public void OnDeviceDisconnected() {
    }

    @Override
    public void onUpdateFunctionCode(String functionCode) {
        // Changes the function code on the device manager's current-device object; with no current
        // device it does nothing.
        TCLDeviceInfo currentDevice = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        if (currentDevice != null) {
            currentDevice.setFunctionCode(functionCode);
        }
    }

    @Override
    public void OnInputHelpReceive(String inputJson) {
        // The switch defaults to on; when it is off, input-helper messages are dropped.
        boolean isOpen = ShareData.getShareBooleanData("input_helper_switch", true);
        if (!isOpen) return;
        try {
            Gson gson = new Gson();
            // An available entity opens the input helper and anything else shows the cancel toast.
            // Malformed JSON or a null entity throws, and the exception is caught and only logged.
            InputEntity info = gson.fromJson(inputJson, InputEntity.class);
            if (info.isAvailable()) {
                receivedInputHelper();
            } else {
                ToastUtils.showShort(getString(R.string.tcast_input_helper_cancel_mode));
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
    }

    @Override
    public void onBaiduEx(String baiduEx) {
        try {
            Gson gson = new Gson();
            BaiduEx baiduInfo = gson.fromJson(baiduEx, BaiduEx.class);
            // Only command type 1 with an extras list is handled: the first extra's value becomes
            // the access token. Other types are ignored, and any parse or lookup failure is caught
            // and logged.
            if (baiduInfo != null && baiduInfo.getExtraMap() != null && baiduInfo.getCommandType() == 1) {
                List<BaiduEx.Extra> extras = baiduInfo.getExtraMap();
                String token = extras.get(0).value;
                BasicManager.getInstance().setAccessToken(token);
                LogUtils.d(TAG, "token已更新");
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
    }

}
