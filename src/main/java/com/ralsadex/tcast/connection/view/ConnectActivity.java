/*
 * Screen that lists the devices found on the current Wi-Fi network and lets the user pick one.
 * `onCreate` builds the views, listeners and a LoadSir wrapper, then creates and starts a
 * presenter with the application's LaunchFlags. From then on the presenter drives the screen
 * through the ConnectionView callbacks, and clicks are forwarded back to it. The screen switches
 * between two looks. `showWifiConnected` shows the scan and list layouts with white title icons,
 * and `hideWifiInfo` shows a no-Wi-Fi retry page with grey icons. Several callbacks open other
 * screens instead of changing this one: a help page, a web page, the scan-code screen and an ad.
 */
package com.ralsadex.tcast.connection.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.tcast.BaseOldActivity;
import com.ralsadex.tcast.HelpWebViewActivity;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.appinstall.CommonWebViewActivity;
import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.middleware.tcast.pagelayout.RetryCallback;
import com.ralsadex.tcast.util.StatusBarHelper;
import com.ixralor.main.R;

import java.util.List;

import unnamed.AdManager;
import unnamed.ApiUrls;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import unnamed.ConnectionContract;
import unnamed.ConnectionPresenterImpl;
import unnamed.DebugLogger;
import unnamed.ItemClickListener;
import unnamed.LaunchFlags;
import unnamed.ToastUtil;

public class ConnectActivity extends BaseOldActivity implements ConnectionContract.ConnectionView {

    /**
     * Same key for `loadAndShowAd` in `showDeviceCount` and `releaseAd` in `resetView`, so both
     * act on one ad.
     */
    private static final String AD_ID = "YOUR_AD_PLACEMENT_ID";

    private StatusBarHelper statusBarHelper;
    private ImageView backButton;
    private ImageView helpButton;
    private TextView wifiNumberView;
    private RecyclerView deviceListView;
    private TextView wifiNameView;

    private View wifiListLayout;
    private View scanLayout;
    private TextView titleView;
    private View tipLayout;

    /**
     * Built lazily on the first `showConnecting` and reused afterwards; dismissed in `onDestroy`.
     */
    private AlertDialog noDeviceDialog;
    /**
     * Assigned in `onCreate` after the listeners are bound; the null checks in the click and
     * reload handlers cover use before assignment.
     */
    private ConnectionContract.ConnectionPresenter presenter;
    private ViewGroup adContainer;
    private LoadService loadService;
    private View connectHelpButton;
    private View titleDivider;

    public static void startConnectActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ConnectActivity.class);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ConnectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The device travels as "extra_device_info" and is read in `onCreate`, or in `onNewIntent`
     * when it arrives as a new intent.
     */
    public static void startConnectActivity(Context context, DeviceInfo deviceInfo) {
        Intent intent = new Intent();
        intent.setClass(context, ConnectActivity.class);
        intent.putExtra("extra_device_info", deviceInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connect);
        // Must be obtained before `initViews`, which uses it to set the status bar colour.
        statusBarHelper = StatusBarHelper.obtain(this);

        initViews();
        bindListeners();
        initLoadSir();

        LaunchFlags appMgr = ((NScreenApplication) getApplication()).getAppManager();
        presenter = new ConnectionPresenterImpl(this, appMgr);
        presenter.start();

        // A device passed by startConnectActivity(context, deviceInfo) is handed over only after the presenter has started.
        DeviceInfo deviceInfo = getIntent().getParcelableExtra("extra_device_info");
        if (deviceInfo != null) {
            presenter.onDeviceFound(deviceInfo);
        }
    }

    private void initLoadSir() {
        // Retry page shown by `hideWifiInfo`; a reload tap on it asks the presenter to re-check
        // the network.
        RetryCallback callback = new RetryCallback.Builder()
                .setTitle(getString(R.string.connect_no_wifi))
                .setImg(R.drawable.ic_connect_no_wifi)
                .setButtonText(getString(R.string.go_Wifi_setting))
                .build();
        loadService = LoadSir.beginBuilder()
                .addCallback(callback)
                .build()
                .register(findViewById(R.id.layout_content), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (presenter != null) {
                    presenter.onNetworkChanged();
                }
            }
        });
        // Real content is shown first; the retry page appears only once `hideWifiInfo` runs.
        loadService.showSuccess();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLogger.getLogger().verbose("onNewIntent");
        DeviceInfo deviceInfo = intent.getParcelableExtra("extra_device_info");
        if (deviceInfo != null) {
            presenter.onDeviceFound(deviceInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down so its window is not left attached
        // to a finished activity.
        hideConnecting();
        super.onDestroy();
        // Stops the presenter, then drops and releases the status bar helper obtained in
        // `onCreate`.
        presenter.stop();
        statusBarHelper = null;
        StatusBarHelper.release(this);
    }

    private void bindListeners() {
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help icon forwards to `presenter.onCancel`.
                presenter.onCancel();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        connectHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // The connect-help button forwards to `presenter.onSearchEnded`.
                    presenter.onSearchEnded();
                }
            }
        });
    }

    private void initViews() {
        // Same arguments as `showWifiConnected`; `hideWifiInfo` passes true instead.
        statusBarHelper.setStatusBarColor(0, false);
        titleView = (TextView) findViewById(R.id.tv_title);
        wifiListLayout = findViewById(R.id.layout_wifi_list);
        scanLayout = findViewById(R.id.layout_scan);
        tipLayout = findViewById(R.id.layout_tip);
        wifiNameView = (TextView) findViewById(R.id.wifi_name);
        deviceListView = (RecyclerView) findViewById(R.id.listView_deviceList);
        deviceListView.setLayoutManager(new LinearLayoutManager(this));

        backButton = (ImageView) findViewById(R.id.iv_back);
        helpButton = (ImageView) findViewById(R.id.iv_help);
        wifiNumberView = (TextView) findViewById(R.id.wifi_number);
        // Shows a count of "0" until the presenter delivers the first device list.
        wifiNumberView.setText(String.format(getString(R.string.search_device_num), "0"));
        adContainer = (ViewGroup) findViewById(R.id.container_ad);
        connectHelpButton = findViewById(R.id.bt_connect_help);

        titleDivider = findViewById(R.id.title_divider);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(getApplication(), msg);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showNoDevice() {

    }

    @Override
    public void showDeviceList(List<TCLDeviceInfo> devices) {
        // The adapter is created on the first call and its listeners are set once; later calls
        // only swap the device list.
        DeviceListAdapter adapter = (DeviceListAdapter) deviceListView.getAdapter();
        // A null list counts as zero, for example null gives "0", shows the tip and hides the
        // list.
        int count = devices != null ? devices.size() : 0;
        wifiNumberView.setText(String.format(getString(R.string.search_device_num), count + ""));
        if (adapter == null) {
            adapter = new DeviceListAdapter(devices);
            adapter.setOnItemClickListener(new ItemClickListener<TCLDeviceInfo>() {
                @Override
                public void OnItemClick(TCLDeviceInfo object) {
                    selectDevice(object);
                }

                private void selectDevice(TCLDeviceInfo device) {
                    presenter.onDeviceSelected(device);
                }
            });
            // Tapping the tail item of the list forwards to `presenter.onSearchStarted`.
            adapter.setOnTailClickListener(new DeviceListAdapter.OnTailClickListener() {
                @Override
                public void onTailClick() {
                    if (presenter != null) {
                        presenter.onSearchStarted();
                    }
                }
            });
            deviceListView.setAdapter(adapter);
        } else {
            adapter.setDevices(devices);
        }
        // The tip and the list are never visible together: 3 devices show the list and hide the
        // tip, 0 devices do the reverse.
        if (count > 0) {
            tipLayout.setVisibility(View.GONE);
            deviceListView.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            deviceListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWifiConnected() {
        // `showWifiConnected` and `hideWifiInfo` set the same views to opposite states, so a
        // change to one usually needs a matching change in the other.
        statusBarHelper.setStatusBarColor(0, false);
        scanLayout.setVisibility(View.VISIBLE);
        wifiListLayout.setVisibility(View.VISIBLE);
        titleView.setTextColor(Color.WHITE);
        backButton.setImageResource(R.drawable.return_icon_white);
        helpButton.setImageResource(R.drawable.ic_help_normal);
        loadService.showSuccess();
        titleDivider.setVisibility(View.GONE);
    }

    @Override
    public void showSearching() {
        // This view callback opens HelpWebViewActivity rather than changing this screen.
        startActivity(new Intent(getApplicationContext(), HelpWebViewActivity.class));
    }

    @Override
    public void hideWifiInfo() {
        DebugLogger.getLogger().verbose("setOpenWifi");
        statusBarHelper.setStatusBarColor(0, true);
        scanLayout.setVisibility(View.GONE);
        wifiListLayout.setVisibility(View.GONE);
        titleView.setTextColor(0xFF333333);
        backButton.setImageResource(R.drawable.return_icon_gray);
        helpButton.setImageResource(R.drawable.ic_help_grey);
        // Replaces the layout_content area with the retry page registered in `initLoadSir`.
        loadService.showCallback(RetryCallback.class);
        titleDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotConnected() {

    }

    @Override
    public void showConnecting() {
        // The dialog is built once; later calls only re-show it when hidden, so repeated calls
        // never stack dialogs.
        if (noDeviceDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ConnectActivity.this);
            builder.setTitle(R.string.no_device_go_to_scan_code_title);
            builder.setMessage(R.string.no_device_go_to_scan_code_message);
            builder.setPositiveButton(R.string.go_to_scan_code, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The positive button opens ScanCodeActivity.
                    startActivity(new Intent(getApplicationContext(), ScanCodeActivity.class));
                }
            });

            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            noDeviceDialog = builder.show();
        } else if (!noDeviceDialog.isShowing()){
            noDeviceDialog.show();
        }
    }

    @Override
    public void hideConnecting() {
        if (noDeviceDialog != null && noDeviceDialog.isShowing()) {
            noDeviceDialog.dismiss();
        }
    }

    @Override
    public void showDeviceCount() {
        AdManager.getInstance();
        // Loads the ad under AD_ID into `adContainer`.
        AdManager.getInstance().loadAndShowAd(AD_ID, this, adContainer);
    }

    @Override
    public void resetView() {
        AdManager.getInstance().releaseAd(AD_ID);
    }

    @Override
    public void hideSearchProgress() {
        // Opens a web page whose address joins `ApiUrls.htmlBaseUrl` and `ApiUrls.switchTvPath`.
        CommonWebViewActivity.startNewInstance(this, "", ApiUrls.htmlBaseUrl + ApiUrls.switchTvPath);
    }

    @Override
    public void showConnected() {
        if (presenter != null) {
            // This view callback asks the presenter to open the Wi-Fi settings.
            presenter.openWifiSettings();
        }
    }

    @Override
    public void setWifiName(String name) {
        // The name is shown exactly as the presenter passes it.
        wifiNameView.setText(name);
    }
}
