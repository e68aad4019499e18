/*
 * Hosts the QR scanner and plays the view role for the scan-to-cast presenter. onCreate creates
 * and attaches the presenter after the base setup, and each scan result delivered through
 * QRCodeActivity is forwarded to it. onDestroy detaches the presenter so that late callbacks are
 * ignored. Each alert and guide method shows a one-button dialog whose dismissal calls startSpot
 * on the inherited QR code view. tvConnect hands the device to the connect page route.
 */
package com.ralsadex.tcast.qrcode.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.ralsadex.component.arch.CA;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.middleware.activity.QRCodeActivity;
import com.ralsadex.tcast.qrcode.contract.TCastQRCodeContract;
import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.qrcode.presenter.TCastQRCodePresenter;

public class TCastQRCodeActivity extends QRCodeActivity implements TCastQRCodeContract.View {

    private TCastQRCodePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new TCastQRCodePresenter();
        mPresenter.onInit(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (mPresenter != null) {
            mPresenter.onScanQRCodeSuccess(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing clears the presenter's view, so a ping result that arrives after destruction
        // does not touch this activity.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
    }

    @Override
    public void alertError() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.tcast_scan_qr_tip_scan_right_qr)
                .setPositiveButton(R.string.tcast_init_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getQRCodeView().startSpot();
            }
        });
        dialog.show();
    }

    @Override
    public void guideToTVNScreenUpdate() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.tcast_unsupportfunction)
                .setPositiveButton(R.string.tcast_init_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getQRCodeView().startSpot();
            }
        });
        dialog.show();
    }

    @Override
    public void showUnSupportScanToConnectAlter() {
        String string = getString(R.string.tcast_unSupport_scan_to_connect_device_in_ap_mode);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(string)
                .setPositiveButton(R.string.tcast_init_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getQRCodeView().startSpot();
            }
        });
        dialog.show();
    }

    @Override
    public void guideToConnectTheSameWifi() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.tcast_scan_qr_tip_connect_the_same_wifi)
                .setPositiveButton(R.string.tcast_init_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getQRCodeView().startSpot();
            }
        });
        dialog.show();
    }

    @Override
    public void guideToConnectTheSameWifiV2() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.tcast_scan_qr_tip_connect_the_same_wifi_V2)
                .setPositiveButton(R.string.tcast_init_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getQRCodeView().startSpot();
            }
        });
        dialog.show();
    }

    @Override
    public void showRecognizing(boolean recognizing) {
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Copies each field into com.ralsadex.tcast.DeviceInfo, the type the connect page route takes, then
     * opens that page.
     */
    @Override
    public void tvConnect(DeviceInfo deviceInfo) {
        com.ralsadex.tcast.DeviceInfo info = new com.ralsadex.tcast.DeviceInfo();
        info.setIp(deviceInfo.getIp());
        info.setMac(deviceInfo.getMac());
        info.setFunctionCode(deviceInfo.getFunctionCode());
        info.setProtocolVersion(deviceInfo.getProtocolVersion());
        info.setSenderName(deviceInfo.getSenderName());
        // navigation() opens the page that the TCastApi route returns for the copied device. The
        // presenter calls finish right after this returns.
        CA.of(TCastApi.class).getConnectDevicePageRoute(info).navigation();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
