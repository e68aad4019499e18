/*
 * Lets the user scan the local Wi-Fi network for TV devices, pick one to connect to, and see the
 * connection status drawn as a circle image. Device state reaches the screen in two ways. One is
 * an observer on the singleton device manager, registered in onCreate and removed in onDestroy.
 * The other is broadcasts, which are received only between onResume and onPause. Both paths end in
 * updateDeviceList, which copies the manager's list into the adapter's backing list, while a
 * main-thread Handler applies tip visibility and the REFRESH redraw.
 */
package com.ralsadex.tcast;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;
import com.ralsadex.tcast.privateProtocol.ConnectInfo;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.util.FrameAnimationUtil;
import com.ralsadex.tcast.view.DeviceListAdapter;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TVConnectActivity extends BaseOldActivity {
    public static final int REQUEST_CODE = 0;
    public static final String TAG = "TVConnectActivity";

    /**
     * Values passed to renderCircleState; each one selects the status text, tip visibility and
     * bitmap shown in the circle.
     */
    private static final int STATE_UNCONNECT = 0;
    private static final int STATE_SCANING = 1;
    private static final int STATE_CONNECTED = 2;

    /**
     * Message codes for mHandler; all five share one switch space, so their values must stay
     * distinct.
     */
    private static final int TIP_INVISIBLE = 1;
    private static final int TIP_VISIBLE = 2;

    private static final int REFRESH = 3;
    private static final int Connect_Net = 4;
    private static final int BACK_FALSE = 5;

    private TitleItem title;

    private TextView emptyText;
    private View emptyView;
    private View connect_guide_view;
    private ListView rightMenuDeviceListLv;

    private Context mContext;
    private DialogHelper mDialogHelper;

    private Animation rotateAnimation = null;

    /**
     * Set while the rotate animation runs; the animation's end posts a REFRESH.
     */
    private boolean isAnima = false;
    /**
     * True between onStop and onStart; used to skip the search-result toast while the screen is
     * not visible.
     */
    private boolean isStoped = false;
    private ImageView scanButton;
    private ImageView scanImg;
    private TextView connectState;
    private TextView pressConnect;
    private TextView conTip;
    private TextView curLan;
    private TextView rightMenuWifiNameTv;
    /**
     * SSID shown in the header, recomputed on Wi-Fi broadcasts.
     */
    private String wifiName = "";


    private TCLDeviceManager mTCLDeviceManager;
    /**
     * Bitmaps are loaded lazily on first use and recycled in onDestroy; every use re-checks for
     * null because recycleBitmap resets them.
     */
    private Bitmap circle_disconnected = null;
    private Bitmap circle_scan = null;
    private Bitmap circle_connected = null;
    private Bitmap circle_background = null;

    private DeviceListAdapter mDeviceListAdapter = null;
    /**
     * Activity-owned copy of the manager's device list; the adapter holds this same instance, so
     * it is cleared and refilled in place, never replaced.
     */
    private List<TCLDeviceInfo> mDeviceList = null;
    /**
     * Source of the saved device name used in the connected toast.
     */
    private ConnectInfo connectInfo = new ConnectInfo(this);


    /**
     * Bound to the main thread that creates the activity, so callbacks can post view changes to
     * run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIP_INVISIBLE:
                    emptyView.setVisibility(View.INVISIBLE);
                    break;
                case TIP_VISIBLE:
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                // Redraws the list, then chooses the circle state from the manager's live
                // connection flag rather than from any saved state.
                case REFRESH:
                    updateDeviceList();
                    if (mTCLDeviceManager.isConnected()) {
                        renderCircleState(STATE_CONNECTED);
                    } else {
                        renderCircleState(STATE_UNCONNECT);
                    }
                    break;
                case Connect_Net:
                    // Opens the system Wi-Fi settings; sent when the user accepts the no-Wi-Fi
                    // dialog.
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    break;

            }
            super.handleMessage(msg);

        }
    };


    /**
     * Each manager event rebuilds the list; connect, disconnect and failure events also move the
     * selection and possibly the circle state.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            // Marks the connected device as selected before rebuilding, so the rebuilt list shows
            // it as selected.
            mDeviceListAdapter.setSelectedItem(deviceInfo);
            updateDeviceList();
            renderCircleState(STATE_CONNECTED);

        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            mDeviceListAdapter.setSelectedItem(null);
            updateDeviceList();
            TCLDeviceInfo currentDeviceInfo = mTCLDeviceManager.getCurrentDeviceInfo();
            // The circle drops to unconnected only when the event's device has the same IP as the
            // manager's current device; a disconnect of another device, or no current device at
            // all, leaves the circle as it is.
            if (currentDeviceInfo != null && deviceInfo.getIp().equals(currentDeviceInfo.getIp())) {
                renderCircleState(STATE_UNCONNECT);
            }

        }

        @Override
        public void onDeviceConnectFailed(TCLDeviceInfo deviceInfo, int type, String message) {
            mDeviceListAdapter.setSelectedItem(null);
            updateDeviceList();
            TCLDeviceInfo currentDeviceInfo = mTCLDeviceManager.getCurrentDeviceInfo();
            // Same IP match as onDeviceDisConnect: a failed attempt on another device does not
            // reset the circle.
            if (currentDeviceInfo != null && deviceInfo.getIp().equals(currentDeviceInfo.getIp())) {
                renderCircleState(STATE_UNCONNECT);
            }

        }

        @Override
        public void onDeviceInfoChanged(TCLDeviceInfo deviceInfo) {
            // Only shown fields changed, so the list is redrawn without recopying it.
            mDeviceListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFindDevice(TCLDeviceInfo deviceInfo) {
            super.onFindDevice(deviceInfo);
            // Recopies the manager's list after the base observer has handled the event.
            updateDeviceList();
        }

        @Override
        public void onLostDevice(TCLDeviceInfo deviceInfo) {
            super.onLostDevice(deviceInfo);
            updateDeviceList();

        }
    };

    private AdapterView.OnItemClickListener deviceListItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Items come from the adapter, which reads mDeviceList; tapping a device that is
            // already connected does nothing.
            TCLDeviceInfo deviceInfo = (TCLDeviceInfo) parent.getAdapter().getItem(position);
            if (!deviceInfo.isConnected()) {
                mTCLDeviceManager.connectDevice(deviceInfo);
                // Shows progress on the tapped row; updateDeviceList resets it to -1 when any
                // later event rebuilds the list.
                mDeviceListAdapter.setProgressShowIndex(position);
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.setDebugMode(true);
        mContext = this;
        Log.i(TAG, "onCreateView");

        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_tv_connect);

        title = (TitleItem) findViewById(R.id.tv_connect_title);
        title.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the caller whether a device is connected when the user leaves through the
                // title bar's back button.
                if (TCLDeviceManager.getInstance().isConnected()) {
                    setResult(RESULT_OK);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });

        // When a scan rotation ends, the listener posts REFRESH so the circle settles on connected
        // or unconnected.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.circle_rotate);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isAnima = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                isAnima = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnima = false;
                mHandler.sendEmptyMessage(REFRESH);
            }
        });
        // initView must run before the observer is registered, because observer callbacks use the
        // adapter and manager that initView creates.
        initView();

        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    }


    /**
     * Binds views and wires the scan button. It also seeds the device list from the manager, shows
     * the connect guide once, and adds a help action for non-overseas configs.
     */
    public void initView() {

        scanButton = (ImageView) findViewById(R.id.scanbutton);
        if (circle_background == null) {
            circle_background = FrameAnimationUtil.readBitMap(this, R.drawable.circle_background);
        }
        scanButton.setImageBitmap(circle_background);

        scanImg = (ImageView) findViewById(R.id.scan_img);

        if (circle_disconnected == null) {
            circle_disconnected = FrameAnimationUtil.readBitMap(this, R.drawable.circle_disconnected);
        }
        scanImg.setImageBitmap(circle_disconnected);

        connectState = (TextView) findViewById(R.id.scan_state);
        pressConnect = (TextView) findViewById(R.id.scan_press);
        conTip = (TextView) findViewById(R.id.con_tip);
        curLan = (TextView) findViewById(R.id.connected_lan);
        scanButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                Log.i("TVConnectActivity", "BIReport_Button_Click--scanButton = ");

                // Without a connected or connecting Wi-Fi network the scan is skipped and a yes/no
                // dialog is shown; the dialog helper is created once and reused.
                if (!checkNetworkInfo()) {
                    if (mDialogHelper == null) {
                        mDialogHelper = HelperFactory.getDialogHelper();
                    }
                    mDialogHelper.showCommonTipDialog(TVConnectActivity.this, R.string.No_WIFI, R.string.yes,
                            R.string.no, new DialogHelper.DialogListener() {

                                @Override
                                public void onPositiveSelected(View view) {
                                    mDialogHelper.dismiss();
                                    // Going through the handler runs the settings launch after the
                                    // dialog's click handling has returned.
                                    Message m = Message.obtain(mHandler, Connect_Net);
                                    mHandler.sendMessage(m);
                                }

                                @Override
                                public void onNegativeSelected(View view) {
                                    mDialogHelper.dismiss();
                                    Message m = Message.obtain(mHandler, BACK_FALSE);
                                    mHandler.sendMessage(m);
                                }
                            });

                    return;
                }
                // Shows the scanning image and starts the rotation before the monitor calls below.
                renderCircleState(STATE_SCANING);
                // second scan pass with another device type after a delay
                v.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mTCLDeviceManager.startMonitorDevice(8);
                    }
                }, 6000);
                // Runs at once; the pass posted above on the button view follows 6000 ms later.
                mTCLDeviceManager.startMonitorDevice(1);


            }
        });

        rightMenuWifiNameTv = (TextView) findViewById(R.id.wifi_name);
        emptyView = findViewById(R.id.list_empty_view);
        rightMenuDeviceListLv = (ListView) findViewById(R.id.all_devices_list);

        // Seeds the list from the manager's current snapshot so devices found before the screen
        // opened appear at once.
        mTCLDeviceManager = TCLDeviceManager.getInstance();
        mDeviceList = new ArrayList<TCLDeviceInfo>();
        List<TCLDeviceInfo> tmpList = mTCLDeviceManager.getDeviceInfoList();
        mDeviceList.addAll(tmpList);

        // The adapter reports whether it has devices; both callbacks go through mHandler so the
        // empty tip changes on the main thread.
        DeviceListAdapter.DeviceCountCallBack mCallback = new DeviceListAdapter.DeviceCountCallBack() {


            @Override
            public void onDeviceNotFound() {
                Message msg = mHandler.obtainMessage();
                msg.what = TIP_VISIBLE;
                mHandler.sendMessage(msg);

            }

            @Override
            public void onDeviceFound() {
                Message msg = mHandler.obtainMessage();
                msg.what = TIP_INVISIBLE;
                mHandler.sendMessage(msg);
            }
        };

        mDeviceListAdapter = new DeviceListAdapter(this, mDeviceList, mCallback);
        rightMenuDeviceListLv.setAdapter(mDeviceListAdapter);
        rightMenuDeviceListLv.setOnItemClickListener(deviceListItemClickListener);
        // ListView also shows emptyView by itself whenever the adapter is empty, alongside the
        // callback messages.
        rightMenuDeviceListLv.setEmptyView(emptyView);
        wifiName = getCurrentLanName();
        rightMenuWifiNameTv.setText(wifiName);
        // The queued REFRESH runs after the current main-thread work and sets the circle from the
        // manager's connection state.
        mHandler.sendEmptyMessage(REFRESH);

        // Shakes the tip sideways: each 150 ms cycle passes through 5, 15, -15 and -5 pixels, then
        // repeats 6 more times, 7 cycles or about 1050 ms in all.
        ObjectAnimator tranXAnim = ObjectAnimator.ofFloat(conTip, "translationX", 5, 15, -15, -5);
        tranXAnim.setDuration(150);
        tranXAnim.setInterpolator(new LinearInterpolator());
        tranXAnim.setRepeatCount(6);
        tranXAnim.start();

        // The guide shows once. The flag defaults to true and is committed as false before the
        // guide is inflated, so later launches skip it.
        SharedPreferences sp = getSharedPreferences("tcl_mobile_tv", Context.MODE_PRIVATE);
        boolean showShareGuide = sp.getBoolean("show_connect_guide", true);
        if (showShareGuide) {
            sp.edit().putBoolean("show_connect_guide", false).commit();
            createGuideView();
        }

        // The application context is cast to NScreenApplication; a null config adds no help
        // action.
        TempConfigItemBean config = ((NScreenApplication)getApplicationContext()).getConfig();
        // help entry is only shown for non-overseas configs
        if (config != null && !config.overSea()) {
            title.addAction(R.drawable.selector_help, new TitleItem.ActionCallback() {

                @Override
                public void onAction() {
                    startActivity(new Intent(getApplicationContext(), HelpWebViewActivity.class));
                }
            });
        }
    }

    /**
     * Must be called at most once per activity, since the ViewStub leaves the hierarchy after
     * inflate. The guide is hidden again 5000 ms after being shown.
     */
    private void createGuideView() {
        ViewStub stub = (ViewStub) findViewById(R.id.share_guide_viewstub);
        stub.inflate();
        connect_guide_view = findViewById(R.id.connect_guide_layout);
        connect_guide_view.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                connect_guide_view.setVisibility(View.GONE);
            }
        }, 5000);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * the form of SSID is like ""myssid"" need a substring computing
     */
    private String getCurrentLanName() {
        WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiMgr.getConnectionInfo();
        String ssid = null;
        if (info != null) {
            // With Wi-Fi turned off, the no-Wi-Fi text is returned even though connection info
            // exists.
            if (!wifiMgr.isWifiEnabled()) {
                ssid = getString(R.string.no_wifi);
                return ssid;
            }
            ssid = info.getSSID();
            if (ssid != null) {
                // Drops the first and last characters whenever a quote appears anywhere, e.g.
                // "\"Home\"" (6 characters) becomes substring(1, 5), which is Home.
                if (ssid.contains("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
                return ssid;
            }
        }
        // Reached when there is no connection info or the SSID is null.
        ssid = getString(R.string.no_wifi);
        return ssid;
    }


    /**
     * Values other than the three STATE_ constants change nothing. Only the scanning state starts
     * the rotation, whose end posts REFRESH back to one of the other two states.
     */
    @SuppressLint("NewApi")
    private void renderCircleState(int state) {
        switch (state) {
            case STATE_UNCONNECT:
                conTip.setVisibility(View.VISIBLE);
                connectState.setText(R.string.notvfound);
                pressConnect.setVisibility(View.VISIBLE);
                if (circle_disconnected == null) {
                    circle_disconnected = FrameAnimationUtil.readBitMap(this, R.drawable.circle_disconnected);
                }
                scanImg.setImageBitmap(circle_disconnected);
                break;
            case STATE_SCANING:
                pressConnect.setVisibility(View.GONE);
                connectState.setText(R.string.scanning);
                if (circle_scan == null) {
                    circle_scan = FrameAnimationUtil.readBitMap(this, R.drawable.circle_scan);
                }
                scanImg.setImageBitmap(circle_scan);

                scanImg.startAnimation(rotateAnimation);
                break;

            case STATE_CONNECTED:
                pressConnect.setVisibility(View.GONE);
                conTip.setVisibility(View.INVISIBLE);
                connectState.setText(R.string.connected);
                if (circle_connected == null) {
                    circle_connected = FrameAnimationUtil.readBitMap(this, R.drawable.circle_connected);
                }
                scanImg.setImageBitmap(circle_connected);
                break;

            default:
                break;

        }

    }

    private void updateDeviceList() {
        List<TCLDeviceInfo> tmpList = mTCLDeviceManager.getDeviceInfoList();
        mDeviceList.clear();
        mDeviceList.addAll(tmpList);
        // Clears any per-row progress indicator, since row positions may change after the recopy.
        mDeviceListAdapter.setProgressShowIndex(-1);
        mDeviceListAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses one message. When connected, it is the saved device name plus the connected text. An
     * empty list gives the failure text; otherwise the device count is formatted into
     * device_found, e.g. 3 devices passes "3".
     */
    private void showConnectInfoToast() {
        String toastContent = "";

        if (TCLDeviceManager.getInstance().isConnected()) {
            // Announces the connection to receivers of this action before the toast text is built.
            sendBroadcast(new Intent("ConnectToTVOutofSerivce"));
            String saveDeviceName = connectInfo.getConnectDeviceNameFromFile();
            mDeviceListAdapter.setProgressShowIndex(-1);
            toastContent = saveDeviceName + getString(R.string.connected);
        } else if (mDeviceList.size() == 0) {
            toastContent = getString(R.string.failed_connected);
        } else if (mDeviceList.size() > 0) {
            toastContent = String.format(getString(R.string.device_found), String.valueOf(mDeviceList.size()));
        }

        Toast.makeText(this, toastContent, Toast.LENGTH_SHORT).show();
    }


    /**
     * Called from onResume and balanced by unregisterReceiver in onPause; calling it anywhere else
     * would register br a second time.
     */
    private void initService() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("TCLDevDisconnect");
        intentfilter.addAction("TCLDevConnect");
        intentfilter.addAction("different_clienttype");
        intentfilter.addAction("MANUAL_DEVICE_SEARCH_FINISH");
        intentfilter.addAction("update_device_list");
        // These two strings are the values of WifiManager.WIFI_STATE_CHANGED_ACTION and
        // NETWORK_STATE_CHANGED_ACTION, which onReceive matches.
        intentfilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentfilter.addAction("android.net.wifi.STATE_CHANGE");
        intentfilter.addAction("com.ralsadex.PhonenScreen.url");
        registerReceiver(br, intentfilter);

    }


    @Override
    public void onResume() {
        // Paired with onPageEnd in onPause to time this page in analytics.
        MobclickAgent.onPageStart("Page_Connect");
        super.onResume();
        initService();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStoped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStoped = true;
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("Page_Connect");
        super.onPause();
        // Balances initService, so the receiver is live only while the activity is in the
        // foreground.
        unregisterReceiver(br);
        Log.i("TVConnectActivity", "onPause");
    }

    /**
     * Handles search completion, Wi-Fi changes and list update requests; the other registered
     * actions cause no change.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            String action = intent.getAction();
            Log.i("TVConnectActivity", "receive broadcast action=" + action);
            // A finished manual search always refreshes the list but shows the toast only while
            // the activity is not stopped.
            if (action.equals("MANUAL_DEVICE_SEARCH_FINISH")) {
                updateDeviceList();
                if (!isStoped) {
                    showConnectInfoToast();
                }
            } else if (action.equals("different_clienttype")) {
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    || action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // Wi-Fi on/off and connection changes refresh the SSID label.
                wifiName = getCurrentLanName();
                rightMenuWifiNameTv.setText(wifiName);
            } else if (action.equals("update_device_list")) {
                updateDeviceList();
            }

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("TVConnectActivity", "onDestroy");
        recycleBitmap();
        // Removing the observer stops further callbacks from touching this destroyed activity's
        // views and adapter.
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);

    }

    /**
     * Starts device search through SearchDeviceService before launching. No request code is
     * passed, so no result comes back to the caller.
     */
    public static void startTVConnectActivity(Context context) {
        SearchDeviceService.InitDevice(context);
        Intent intent = new Intent();
        intent.setClass(context, TVConnectActivity.class);
        context.startActivity(intent);
    }

    /**
     * True only for a Wi-Fi network that is connected or connecting; mobile data or any other
     * network counts as no network.
     */
    public boolean checkNetworkInfo() {
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            return true;
        }
        return false;
    }

    /**
     * Recycles each cached bitmap and nulls its field, so a later lazy load makes a new one.
     */
    private void recycleBitmap() {
        if (circle_connected != null) {
            circle_connected.recycle();
            circle_connected = null;
        }
        if (circle_scan != null) {
            circle_scan.recycle();
            circle_scan = null;
        }
        if (circle_disconnected != null) {
            circle_disconnected.recycle();
            circle_disconnected = null;
        }
        if (circle_background != null) {
            circle_background.recycle();
            circle_background = null;
        }
    }

}
