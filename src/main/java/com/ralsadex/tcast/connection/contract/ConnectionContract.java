package com.ralsadex.tcast.connection.contract;

import com.ralsadex.tcast.connection.BasePresenter;
import com.ralsadex.tcast.connection.BaseView;
import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.connection.view.WrapDeviceInfo;

import java.util.List;

/**
 * tcast connection Presenter
 */
public interface ConnectionContract {
    /**
     * The device list screen. The presenter drives all its prompts, state and device list through
     * these calls.
     */
    interface View extends BaseView {

        /**
         * hidePrompt1 prompt
         */
        void hidePrompt1();

        /**
         * set the connection state
         */
        void setState(int state);

        /**
         * show prompt with text
         */
        void showPrompt1WithText(String text);

        /**
         * hideGuideToScanCodePopIfNeed
         */
        void hideGuideToScanCodePopIfNeed();
        /**
         * show the guide popup for the scan code function
         */
        public void showGuideToScanCodePop();

        /**
         * hidePrompt part
         */
        void hidePrompt31();

        /**
         *return the state of scanning animation
         *@return true if scanning animation started,else false
         */
        boolean isScanAnimationStated();
        /**
         * refresh device list
         */
        void updateDeviceListView(List<WrapDeviceInfo> wrapDeviceInfoList);

        /**
         *출력 정보
         */
        void setPrompt31(String text);

        /**
         * setPrompt32
         */
        void setPrompt32(String text);

        /**
         * help button is clicked
         */
        void navigateToHelp();

        /**
         * show help action
         */
        void showHelpAction();

        /**
         * scan code button is clicked
         */
        void navigateToScanCode(ScanListener callback);

        /**
         * show scan code action
         */
        void showScanCodeAction();

        /**
         * show toast message
         */
        void showToast(String message);

        /**
         * Receives the device decoded from a scanned code. The presenter turns it into a connect
         * request.
         */
        interface ScanListener {
            void onComplete(DeviceInfo deviceInfo);
        }

        /**
         * Values passed to setState. They are plain ints, so any new value must not reuse an
         * existing number.
         */
        interface Status {
            int IDLE = 0,
                SCANNING = 1,
                CONNECTING = 2,
                CONNECTED = 3,
                DISCONNECTED = 4,
                SCAN_RESULT_NONE = 5,
                SCAN_RESULT_OK = 6;
        }
    }

    /**
     * onInit and onRelease bracket the device observer and the connectivity receiver.
     * onViewPrepared may show the scan code guide popup, so the view must be able to display it by
     * then.
     */
    interface Presenter extends BasePresenter {
        /**
         * click scan button, or disconnected button
         * if a device is connected, disconnect it, otherwise invoke start scan method
         */
        void onScanOrUnConnectButtonClick();

        /**
         * connect device action
         */
        void onConnectDevice(int index);

        /**
         * click the scan code button
         */
        void onScanCode();

        /**
         * click the help button
         */
        void onHelp();

        /**
         * notify presenter view was prepared
         */
        void onViewPrepared();
    }
}
