/*
 * Shows a bottom-anchored, full-window panel that lists TV devices found on the local network and
 * lets the user connect or disconnect one. onCreate binds the views, then onInit registers a
 * network-state listener and a device observer and picks the Wi-Fi, hotspot or disconnected state.
 * A DeviceInfo passed in the intent is brought online and connected at once, and permissions are
 * requested last. Device events and network changes end in refreshDeviceList or setWifiDisconnect,
 * which both call updateLayout to choose between the device list, the empty message and the
 * Wi-Fi-off panel. onDestroy stops the animations and unregisters both listeners that onInit
 * added.
 */
package com.ralsadex.tcast.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.main.adapter.DiscoveryDeviceAdapter;
import com.ralsadex.tcast.middleware.tcast.base.BaseFloatActivity;
import com.example.shared.platform.PermissionInterceptor;
import com.ralsadex.tcast.middleware.tcast.network.BaseOnNetStateChangedListener;
import com.ralsadex.tcast.middleware.tcast.utils.ConnectInfo;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcast.middleware.tcast.web.HelpWebViewActivity;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class Connect2Activity extends BaseFloatActivity {

    private static final String TAG = Connect2Activity.class.getSimpleName();
    /**
     * Intent key for a parcelable DeviceInfo. onCreate reads it after onInit, so the device
     * observer is already registered when the connect attempt starts.
     */
    public static final String EXTRA_DEVICE_INFO = "extra_device_info";

    /** Opens this screen: the older screens and view models call it under this name. */
    public static void startConnectActivity(Context context) {
        ARouter.getInstance().build(TCastApi.PAGE_CONNECT2_ACTIVITY).navigation(context);
    }

    /**
     * Requested by reqPermission. Reading the SSID on recent Android versions needs location
     * permission, so onGranted fetches the Wi-Fi info again.
     */
    public static final String[] mNessPermissions = new String[]{
        Permission.ACCESS_FINE_LOCATION,
        Permission.READ_PHONE_STATE};

    private RelativeLayout mContentLayout;
    private TextView mWifiName;
    private LinearLayout mWifiDisconnectLayout;
    private TextView mDeviceNoneLayout;
    private LottieAnimationView mRefreshIcon, mLottieAnimationView;
    private AppBarLayout mAppBarLayout;
    /**
     * True only when neither Wi-Fi nor a hotspot is available. Together with mDeviceInfoList it
     * decides everything updateLayout shows.
     */
    private boolean mIsWifiDisconnect = false;
    /**
     * Latest snapshot from the device manager. wifiDisconnect sets it to null, which updateLayout
     * treats the same as an empty list.
     */
    private List<TCLDeviceInfo> mDeviceInfoList;
    private DiscoveryDeviceAdapter mDeviceAdapter;
    private RecyclerView mDeviceRecyclerView;
    private SystemHelp.NetworkStateMonitor mNetworkStateMonitor;
    /**
     * Read once in initConnectView. updateLayout uses it to shorten the content area when there is
     * nothing to list.
     */
    private int mScreenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_dialog_connect);
        setSupportDoubleTap(false);
        // Gravity, slide animation and full-window size make the activity behave like a bottom
        // sheet.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Must run before onInit, because onInit may call refreshDeviceList and updateLayout,
        // which use the views and the adapter bound here.
        initConnectView();
        onInit();

        // connect the device passed in by the caller, if any
        DeviceInfo deviceInfo = getIntent().getParcelableExtra(EXTRA_DEVICE_INFO);
        if (deviceInfo != null) {
            connectDevice(deviceInfo);
        }
        reqPermission();
    }

    @Override
    protected void onDestroy() {
        if (mRefreshIcon != null) {
            mRefreshIcon.cancelAnimation();
        }
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
        }
        if (mNetworkStateMonitor != null) {
            mNetworkStateMonitor.unRegisterNetStateChangedListener(listener);
        }
        // Stops manager callbacks from reaching this activity's views after it is destroyed.
        TCLDeviceManager.getInstance().unRegister(mDeviceObserver);
        super.onDestroy();
    }

    private void initConnectView() {
        mContentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        mWifiName = (TextView) findViewById(R.id.connect_wifi_name);
        mWifiDisconnectLayout = (LinearLayout) findViewById(R.id.wifi_disconnect_layout);
        mDeviceNoneLayout = (TextView) findViewById(R.id.device_none_layout);

        mRefreshIcon = (LottieAnimationView) findViewById(R.id.connect_refresh_icon);
        mRefreshIcon.playAnimation();
        mLottieAnimationView = (LottieAnimationView) findViewById(R.id.lottie_view);

        mDeviceRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_device_list);
        mDeviceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDeviceAdapter = new DiscoveryDeviceAdapter(getContext());
        mDeviceAdapter.setTCLDeviceInfoList(new ArrayList<>());
        mDeviceRecyclerView.setAdapter(mDeviceAdapter);
        // Tapping a connected device clears the saved last connection and disconnects it.
        // Otherwise the device is put online, and a connect starts only if the manager returns an
        // entry that is not yet connected. connectDevice follows the same sequence.
        mDeviceAdapter.setOnViewItemClickListener((view, deviceInfo) -> {
            if (deviceInfo.isConnected()) {
                clearLastConnectDeviceInfo();
                TCLDeviceManager.getInstance().disConnectDevice();
            } else {
                // 需要每次都要手动上线
                TCLDeviceInfo lastDeviceInfo = TCLDeviceManager.getInstance()
                    .onlineDevice(deviceInfo);
                if (lastDeviceInfo != null && !lastDeviceInfo.isConnected()) {
                    // 调用 refreshDeviceList 是为了刷新上线状态，之后直接连接
                    refreshDeviceList();
                    TCLDeviceManager.getInstance()
                        .connectDevice(lastDeviceInfo);
                }
            }
        });

        mAppBarLayout = (AppBarLayout) findViewById(R.id.bar_layout);
        // Tapping the app bar closes the screen.
        mAppBarLayout.setOnClickListener(v -> finish());
        findViewById(R.id.connect_tv_help_layout)
            .setOnClickListener(v -> startActivity(new Intent(Connect2Activity.this, HelpWebViewActivity.class)));
        // Opens the system Wi-Fi settings. A failure to start the activity is logged instead of
        // crashing the panel.
        findViewById(R.id.wifi_connect_btn).setOnClickListener(v -> {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } catch (Exception e) {
                LogUtils.e("open wifi exception :" + e.getMessage());
            }
        });

        SpannableString spannableString = new SpannableString(
            "请确保手机和电视在同一个 Wi-Fi\n" +
                "尝试启动电视端多屏互动或断电重启电视");
        // The span offsets are character indexes into the tip text above. Any change to the
        // wording needs 9–18 and 21–26 moved to match. The color #A6000000 is black at alpha
        // 166/255, about 65% opaque.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 9, 18,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 21, 26,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A6000000")), 9, 18,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A6000000")), 21, 26,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView wifiTips = findViewById(R.id.wifi_disconnect_tips);
        wifiTips.setText(spannableString);

        mScreenHeight = ScreenUtils.getScreenHeight();
    }

    /**
     * Deletes the persisted record of the last connected device through ConnectInfo. It runs just
     * before a user-initiated disconnect.
     */
    private void clearLastConnectDeviceInfo() {
        ConnectInfo connectInfo = new ConnectInfo(getContext());
        connectInfo.removeDeviceInfoWithFile();
    }

    /**
     * The one place where the list and the layout are brought back in step. updateLayout runs
     * before the adapter gets the new list, so the visibility switches use the same snapshot.
     */
    private void refreshDeviceList() {
        mDeviceInfoList = TCLDeviceManager.getInstance().getDeviceInfoList();

        updateLayout();
        mDeviceAdapter.setTCLDeviceInfoList(mDeviceInfoList);
        mDeviceAdapter.notifyDataSetChanged();
    }

    public String produceWifiInfo(SystemHelp.WifiInfo info) {

        StringBuilder sb = new StringBuilder();
        sb.append("当前Wi-Fi: ");
        sb.append(info.getSsid());
        sb.append("(").append(info.getIpAddress()).append(")");
        return sb.toString();
    }

    /**
     * Sets the flag and drops the list before refreshing, so the Wi-Fi-off panel shows even if the
     * manager still holds devices.
     */
    private void wifiDisconnect() {
        mWifiName.setText("无WIFI连接");
        setWifiDisconnect(true);
        mDeviceInfoList = null;
        refreshDeviceList();
    }

    // start a quick device scan
    private int quickScanDevice() {
        return TCLDeviceManager.getInstance().startMonitorDevice(2);
    }

    /**
     * Registers the network listener and initializes the monitor, then registers the device
     * observer, then checks the current connection. If Wi-Fi or the hotspot reports a null SSID,
     * nothing changes: the flag keeps its false default and no scan starts.
     */
    public void onInit() {
        mNetworkStateMonitor = SystemHelp.NetworkStateMonitor.getInstance();
        mNetworkStateMonitor.registerNetStateChangedListener(listener);
        mNetworkStateMonitor.init();
        TCLDeviceManager.getInstance().register(mDeviceObserver);

        if (SystemHelp.isWifiConnected(getContext())) {
            SystemHelp.WifiInfo info = SystemHelp.getWifiInfo(getContext());
            if (info.getSsid() != null) {
                quickScanDevice();
                mWifiName.setText(produceWifiInfo(info));
                setWifiDisconnect(false);
                refreshDeviceList();
            }
        } else if (SystemHelp.isWifiApOpen(getContext())) {
            SystemHelp.WifiInfo info = SystemHelp.getWifiInfo(getContext());
            if (info.getSsid() != null) {
                quickScanDevice();
                mWifiName.setText("手机热点");
                setWifiDisconnect(false);
                refreshDeviceList();
            }
        } else {
            wifiDisconnect();
        }
    }

    /**
     * Each state change lays the screen out again at once.
     */
    public void setWifiDisconnect(boolean state) {
        mIsWifiDisconnect = state;
        updateLayout();
    }

    /**
     * There are three outcomes. Disconnected shows the Wi-Fi panel and the animation. Connected
     * with no devices shows the empty message and the animation. Connected with devices shows only
     * the list. In the first two, the height becomes the screen height minus 300dp: for example,
     * 2400px − 900px at 3x density = 1500px.
     */
    private void updateLayout() {
        boolean hasDevices = mDeviceInfoList != null && mDeviceInfoList.size() > 0;
        if (mIsWifiDisconnect || !hasDevices) {
            mAppBarLayout.setExpanded(true);
            mLottieAnimationView.setVisibility(View.VISIBLE);
            mLottieAnimationView.playAnimation();
        } else {
            mLottieAnimationView.cancelAnimation();
            mLottieAnimationView.setVisibility(View.GONE);
        }

        mWifiDisconnectLayout.setVisibility(mIsWifiDisconnect ? View.VISIBLE : View.GONE);
        mDeviceRecyclerView.setVisibility(
            mIsWifiDisconnect || !hasDevices ? View.GONE : View.VISIBLE);
        mDeviceNoneLayout
            .setVisibility(mIsWifiDisconnect || hasDevices ? View.GONE : View.VISIBLE);

        CoordinatorLayout.LayoutParams params =
            (CoordinatorLayout.LayoutParams) mContentLayout.getLayoutParams();
        params.height = mIsWifiDisconnect || !hasDevices ? mScreenHeight - ConvertUtils.dp2px(300) :
            ViewGroup.LayoutParams.MATCH_PARENT;
        mContentLayout.setLayoutParams(params);
    }

    /**
     * Every connection-state callback just rebuilds the list from the manager.
     */
    private final BaseDeviceObserver mDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onFindDevice(TCLDeviceInfo deviceInfo) {
            refreshDeviceList();
        }

        @Override
        public void onDeviceConnecting(TCLDeviceInfo deviceInfo) {
            refreshDeviceList();
        }

        @Override
        public void onLostDevice(TCLDeviceInfo deviceInfo) {
            refreshDeviceList();
        }

        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            refreshDeviceList();
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            refreshDeviceList();
        }

        @Override
        public void onDeviceConnectFailed(TCLDeviceInfo deviceInfo, int errorCode,
            String errorMessage) {
            LogUtils.d(TAG, "errorCode = " + errorCode + ", errorMessage = " + errorMessage);
            ToastUtils.showShort(getString(R.string.tcast_scan_qr_tip_connect_fail));
            // Takes the failed device offline in the manager before the list is rebuilt. A later
            // tap therefore goes through onlineDevice again.
            TCLDeviceManager.getInstance().offlineDevice(deviceInfo);
            refreshDeviceList();
        }
    };

    /**
     * Maps live network changes onto the same states onInit sets at startup.
     */
    private SystemHelp.NetworkStateMonitor.OnNetStateChangedListener listener = new BaseOnNetStateChangedListener() {
        @Override
        public void onWifiConnected() {
            SystemHelp.WifiInfo info = SystemHelp.getWifiInfo(getContext());
            if (info.getSsid() != null) {
                mWifiName.setText(produceWifiInfo(info));
                setWifiDisconnect(false);
                quickScanDevice();
            } else {
                // With no SSID, only a warning is logged, and the label and layout stay as they
                // were.
                LogUtils.w(TAG, "onWifiConnected get ssid fail, wifiInfo = " + info);
            }
        }

        @Override
        public void onWifiDisconnected() {
            // Losing Wi-Fi falls back to the hotspot state when the hotspot is still open.
            if (SystemHelp.isWifiApOpen(getContext())) {
                mWifiName.setText("手机热点");
                setWifiDisconnect(false);

                quickScanDevice();
            } else {
                wifiDisconnect();
            }
        }

        @Override
        public void onAPConnected() {
            // Hotspot events are ignored while Wi-Fi is connected, so the Wi-Fi label and state
            // take priority.
            if (!SystemHelp.isWifiConnected(getContext())) {
                mWifiName.setText("手机热点");
                setWifiDisconnect(false);
                quickScanDevice();
            }
        }

        @Override
        public void onAPDisconnected() {
            if (!SystemHelp.isWifiConnected(getContext())) {
                wifiDisconnect();
            }
        }
    };

    /**
     * Copies IP, protocol version, function code and sender name into a new TCLDeviceInfo. Nothing
     * happens if the manager returns null or a device that is already connected.
     */
    public void connectDevice(DeviceInfo info) {
        TCLDeviceInfo deviceInfo = new TCLDeviceInfo();
        deviceInfo.setIp(info.getIp());
        deviceInfo.setProtocolVersion(info.getProtocolVersion());
        deviceInfo.setFunctionCode(info.getFunctionCode());
        deviceInfo.setName(info.getSenderName());
        TCLDeviceInfo lastDeviceInfo = TCLDeviceManager.getInstance().onlineDevice(deviceInfo);
        if (lastDeviceInfo != null && !lastDeviceInfo.isConnected()) {
            refreshDeviceList();
            TCLDeviceManager.getInstance().connectDevice(lastDeviceInfo);
        }
    }

    /**
     * The interceptor supplies the network explanation text. Only the grant path is handled, and
     * the label is updated only when an SSID can be read.
     */
    private void reqPermission() {
        XXPermissions.with(this)
            // 申请多个权限
            .permission(mNessPermissions)
            .interceptor(
                new PermissionInterceptor(getString(R.string.tcast_permission_network_msg)))
            .request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    SystemHelp.WifiInfo info = SystemHelp.getWifiInfo(getContext());
                    if (info.getSsid() != null) {
                        mWifiName.setText(produceWifiInfo(info));
                    }
                }
            });
    }
}
