/*
 * Pairs the device-connection screen with its presenter. ConnectionView lists the display
 * operations: the device list, the wifi label, the connecting and search indicators, and messages.
 * ConnectionPresenter receives screen and search events on top of Lifecycle start and stop.
 * ConnectionPresenterImpl drives the view through these methods.
 */
package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import com.ralsadex.tcast.DeviceInfo;

import java.util.List;

public interface ConnectionContract {
    interface ConnectionView extends BaseView {
        /**
         * ConnectionPresenterImpl passes null here when it clears the list for the no-wifi state,
         * so implementations must accept null.
         */
        void showDeviceList(List<TCLDeviceInfo> deviceList);

        void showNoDevice();

        void showSearching();

        void showConnecting();

        void hideConnecting();

        void resetView();

        void setWifiName(String name);

        void hideWifiInfo();

        void showWifiConnected();

        void hideSearchProgress();

        void showDeviceCount();

        void showMessage(String message);

        void showConnected();

        void showNotConnected();

    }

    interface ConnectionPresenter extends Lifecycle {
        void onDeviceFound(DeviceInfo deviceInfo);

        void onDeviceSelected(TCLDeviceInfo device);

        void openWifiSettings();

        void onCancel();

        void onSearchStarted();

        void onNetworkChanged();

        void onSearchEnded();
    }
}
