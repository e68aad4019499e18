/*
 * Contract for the QR scan screen: the view shows the outcome of a scan and can finish itself, and
 * the presenter supplies the listener the scanner calls with each decoded code.
 */
package unnamed;

import android.app.Activity;

import com.ralsadex.tcast.DeviceInfo;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;

public interface ScanCodeContract {
    interface ScanCodeView extends BaseView {
        Activity getActivity();

        void finish();

        void showNotSupportedCode();

        void showHotspotHint();

        void showInvalidCode();

        void showWifiRequired();

        void onDeviceFound(DeviceInfo deviceInfo);

        void showLoading(boolean isLoading);

        void showMissingIp(); //IP为空

    }

    interface ScanCodePresenter extends Lifecycle {
        OnScannerCompletionListener getScanCallback();
    }
}
