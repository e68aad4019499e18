/*
 * Scanning screen built on QRCodeActivity that hands each decoded result to TCastQRCodeViewModel
 * and turns the view model's LiveData outputs into UI. Integer codes from isUpdateUILiveData pick
 * a prompt dialog or finish the screen. A DeviceInfo from isConnectDevice opens ConnectActivity,
 * and an SSID from isGuideToChangeTVWifi shows a change-network prompt with that name. Every
 * prompt goes through showDialog, and closing the dialog restarts spotting on the scanner view.
 */
package com.ralsadex.tcast.scancode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.connection.view.ConnectActivity;
import com.ralsadex.tcast.middleware.activity.QRCodeActivity;

public class TCastQRCodeActivity extends QRCodeActivity {
    private static final String TAG = "ScanCodeActivity";
    private TCastQRCodeViewModel mTCastQRCodeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory passes this Activity into the view model, and ViewModelProvider keeps the
        // same instance across configuration changes.
        ViewModelProvider.Factory viewModelFactory = new TCastQRCodeViewModel.Factory(this);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
        mTCastQRCodeViewModel = viewModelProvider.get(TCastQRCodeViewModel.class);

        mTCastQRCodeViewModel.isUpdateUILiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                Log.d(TAG, "onChanged: integer = " + integer);
                // Codes other than the four constants are ignored.
                if (integer == TCastQRCodeViewModel.GUIDE_TO_TVN_SCREEN_UPDATE) {
                    guideToTVNScreenUpdate();
                } else if (integer == TCastQRCodeViewModel.GUIDE_TO_CONNECT_THE_SAME_WIFI) {
                    guideToConnectTheSameWifi();
                } else if (integer == TCastQRCodeViewModel.ALERT_ERROR) {
                    alertError();
                } else if (integer == TCastQRCodeViewModel.FINISH) {
                    finish();
                }
            }
        });

        mTCastQRCodeViewModel.isConnectDevice().observe(this, new Observer<DeviceInfo>() {
            @Override
            public void onChanged(DeviceInfo deviceInfo) {
                LogUtils.d(TAG, "deviceInfo = " + deviceInfo);
                // Fires once for each posted DeviceInfo; the view model posts it together with
                // FINISH after a successful ping.
                tvConnect(deviceInfo);
            }
        });

        mTCastQRCodeViewModel.isGuideToChangeTVWifi().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                LogUtils.d(TAG, "s = " + s);
                guideToChangeTVWifi(s);
            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Results are dropped while the view model field is still unset.
        if (mTCastQRCodeViewModel != null) {
            mTCastQRCodeViewModel.onScanQRCodeSuccess(result);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDarkEnv) {
        // do nothing
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the view model released, so scan results and ping callbacks that arrive later are
        // dropped. On a configuration change the view model goes on to the recreated activity.
        if (!isChangingConfigurations()) {
            mTCastQRCodeViewModel.onRelease();
        }
    }

    /**
     * Hands the scanned device to the connection screen; this screen is closed separately when the
     * view model posts FINISH.
     */
    private void tvConnect(DeviceInfo deviceInfo) {
        ConnectActivity.startConnectActivity(this, deviceInfo);
    }

    private void guideToChangeTVWifi(String wifiSSid) {
        // Example: an SSID of HomeNet yields the localized tip followed by :HomeNet.
        String msg = getString(R.string.scan_qr_tip_change_tv_network) + ":" + wifiSSid;
        showDialog(msg);
    }

    private void alertError() {
        String msg = getString(R.string.scan_qr_tip_scan_right_qr);
        showDialog(msg);
    }

    private void guideToTVNScreenUpdate() {
        String msg = getString(R.string.scan_qr_tip_connect_the_same_wifi);
        showDialog(msg);
    }

    private void guideToConnectTheSameWifi() {
        String msg = getString(R.string.scan_qr_tip_connect_the_same_wifi);
        showDialog(msg);
    }

    private void showDialog(String msg) {
        // Built fresh for each message. The positive button only dismisses, and any dismissal, by
        // the button or otherwise, reaches the listener below.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(msg).setPositiveButton(R.string.init_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        // resume scanning once the dialog is closed
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getQRCodeView().startSpot();
            }
        });
        dialog.show();
    }
}
