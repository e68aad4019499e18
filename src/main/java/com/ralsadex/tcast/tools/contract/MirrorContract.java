/*
 * Pairs the mirror screen's view, which holds the switch, tips, alerts and a pending action, with
 * a presenter that handles init, switch clicks, start, new intents and release.
 */
package com.ralsadex.tcast.tools.contract;

public interface MirrorContract {
    interface View {
        /**
         * Returned by getAction when nothing is pending; the presenter acts only on 1 and 2, so
         * this value is ignored.
         */
        int ACTION_NONE = -1;

        void setMirrorButtonState(boolean isMirror);

        void setSwitchEnabled(boolean enabled);

        void showMirrorTipAlertDialog();

        void showConnectDeviceAlter();

        void showOpenBluetoothAlter();

        int getAction();

        void clearAction();

        void showNormalTip();

        void showLingxiTip();

    }

    interface Presenter {
        void onInit(View view);

        void onMirrorSwitchClick();

        void onViewStart();

        void onViewNewIntent(int action);

        void onRelease();

    }

}
