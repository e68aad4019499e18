/*
 * Defines the pairing between the scanner screen and the scan-to-cast presenter. The view forwards
 * each scan result to the presenter, which replies through the view's alert, guide, connect and
 * finish methods. onInit has to be called before any scan is passed in, and onRelease detaches the
 * view.
 */
package com.ralsadex.tcast.qrcode.contract;

import android.app.Activity;
import android.content.Context;

import com.ralsadex.tcast.DeviceInfo;

public interface TCastQRCodeContract {

    interface View {

        void finish();

        void alertError();

        void guideToTVNScreenUpdate();

        void showUnSupportScanToConnectAlter();

        void guideToConnectTheSameWifi();

        void guideToConnectTheSameWifiV2();

        Context getContext();

        Activity getActivity();

        void showRecognizing(boolean recognizing);

        void tvConnect(DeviceInfo deviceInfo);

    }

    interface Presenter {

        void onInit(View view);

        void onRelease();

        void onScanQRCodeSuccess(String result);

    }

}
