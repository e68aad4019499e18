/*
 * Declares what the QR scan screen and its presenter offer each other. The view shows a bitmap,
 * reports an error, receives a decoded DeviceInfo and shows Wi‑Fi or TV guidance. The presenter
 * handles help and supplies the scanner completion listener.
 */
package com.ralsadex.tcast.connection.contract;

import android.graphics.Bitmap;

import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.ralsadex.tcast.connection.BasePresenter;
import com.ralsadex.tcast.connection.BaseView;
import com.ralsadex.tcast.DeviceInfo;

public interface ScanCodeContract {
    interface View extends BaseView {
        void showCapture(Bitmap encodeBitmap);

        void alertError();

        void navigateToHelp();
        void finish();
        void scanCodeContinue();

        void setDecodeResult(DeviceInfo deviceInfo);
        void guideToConnectTheSameWifi();
        void guideToChangeToTVWifi(String name);
        void guideToChangeTVWifi(String name);
        void guideToTVNScreenUpdate();
    }

    interface Presenter extends BasePresenter {
        void onHelp();
        OnScannerCompletionListener getOnScannerCompletionListener();
    }
}
