/*
 * Drives the mirror switch screen: it reads mirroring state from the MirrorManagerV3 singleton
 * and, on a click, cancels a pending start, stops mirroring or begins a new one, then reflects the
 * outcome callbacks from ShakeablePresenterV2 onto the switch. onInit must come first, because it
 * stores the view and starts listening for remote changes that swap between the normal and Lingxi
 * tips. onRelease undoes both and cancels any start in progress. Pending intent actions are shown
 * as alerts on view start or on a new intent, then cleared.
 */
package com.ralsadex.tcast.tools.presenter;

import com.ralsadex.tcast.middleware.tcast.base.ShakeablePresenterV2;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;
import com.ralsadex.tcast.middleware.tcast.mirror.IMirrorManager;
import com.ralsadex.tcast.middleware.tcast.mirror.MirrorManagerV3;
import com.ralsadex.tcast.tools.contract.MirrorContract;
import com.ralsadex.tcastsdk.mediacontroller.OrangeVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

public class MirrorPresenter extends ShakeablePresenterV2 implements MirrorContract.Presenter {
    private IMirrorManager mMirrorManager;
    private MirrorContract.View mView;
    private LingxiHelper.OnRemoteChangeListener mOnRemoteChangeListener;

    public MirrorPresenter() {
        // Bound to the singleton at construction, so every presenter instance shares the same
        // mirroring state.
        mMirrorManager = MirrorManagerV3.getInstance();
    }

    @Override
    public void onInit(MirrorContract.View view) {
        mView = view;
        boolean isMirror = mMirrorManager.isMirrored();
        // Called before the switch is set, so the tip matches the current Lingxi support from the
        // first frame.
        updateTip();
        if (mView != null) {
            mView.setMirrorButtonState(isMirror);
            // The switch starts enabled whatever the mirror state is; it is disabled only while a
            // confirmed start is pending.
            mView.setSwitchEnabled(true);
        }

        startMonitorRemoteChange();
    }

    private void updateTip() {
        boolean supportLingxiFunction = LingxiHelper.getInstance().isSupportLingxiFunction();
        if (mView != null) {
            if (supportLingxiFunction) {
                mView.showLingxiTip();
            } else {
                mView.showNormalTip();
            }
        }
    }

    @Override
    public void onRelease() {
        // Runs the base release first, then cancels any in-progress start before the view
        // reference is dropped, so later callbacks see a null view and skip UI updates.
        super.onRelease();
        cancelMirrorStart();
        stopMonitorRemoteChange();
        mView = null;
    }

    @Override
    public void onMirrorSwitchClick() {
        // A pending start takes priority: clicking during a start cancels it rather than stopping
        // or starting mirroring.
        boolean starting = mMirrorManager.isStarting();
        boolean isMirror = mMirrorManager.isMirrored();
        if (starting) {
            cancelMirrorStart();
        } else if (isMirror) {
            stopMirror();
        } else {
            TCLDeviceInfo currentDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
            if (TCLDeviceManager.getInstance().isConnected() && currentDeviceInfo != null) {
                // When orange video is supported, the tip dialog is skipped and the code goes
                // straight to the positive-button path as if the user had confirmed.
                if (OrangeVideoPlayerProxy.getInstance().isSupportOrangeVideo()) {
                    onMirrorTipPositiveButtonClick();
                } else {
                    mView.showMirrorTipAlertDialog();
                }
            } else {
                // With no connection or no current device, the switch is forced back to off and
                // left enabled before the connect alert appears.
                mView.setMirrorButtonState(false);
                mView.setSwitchEnabled(true);
                mView.showConnectDeviceAlter();
            }

        }
    }

    @Override
    public void onViewStart() {
        if (mView != null) {
            // Re-reads the pending action on each start, so an action set while the view was
            // stopped is still shown.
            int action = mView.getAction();
            handleRequest(action);
        }
    }

    // action 1 asks to connect a device, action 2 asks to turn on bluetooth
    private void handleRequest(int action) {
        if (1 == action) {
            mView.showConnectDeviceAlter();
            // Clearing after the alert keeps the same action from showing again on the next start.
            mView.clearAction();
        } else if (2 == action) {
            mView.showOpenBluetoothAlter();
            mView.clearAction();
        }
    }

    protected void stopMirror() {
        mMirrorManager.stopMirror();
    }

    protected void cancelMirrorStart() {
        if (mMirrorManager != null) {
            mMirrorManager.cancelMirrorStart();
        }
    }

    @Override
    protected void onMirrorFail(String errorMessage) {
        super.onMirrorFail(errorMessage);
        if (mView != null) {
            mView.setMirrorButtonState(false);
            mView.setSwitchEnabled(true);
        }
    }

    @Override
    protected void onRemoteSupportNo() {
        super.onRemoteSupportNo();
        if (mView != null) {
            mView.setMirrorButtonState(false);
            mView.setSwitchEnabled(true);
        }
    }

    @Override
    protected void onMirrorStopped() {
        super.onMirrorStopped();
        if (mView != null) {
            mView.setMirrorButtonState(false);
            mView.setSwitchEnabled(true);
        }
    }

    @Override
    public void onMirrorTipPositiveButtonClick() {
        if (mView != null) {
            // Disabled before the base class starts mirroring, so the user cannot toggle again
            // until a success or failure callback re-enables it.
            mView.setSwitchEnabled(false);
        }
        super.onMirrorTipPositiveButtonClick();
    }

    @Override
    public void onMirrorTipNegativeButtonClick() {
        if (mView != null) {
            // The view is reset before delegating here, whereas the cancel and outcome callbacks
            // delegate first and reset afterwards.
            mView.setMirrorButtonState(false);
            mView.setSwitchEnabled(true);
        }
        super.onMirrorTipNegativeButtonClick();
    }

    @Override
    public void onMirrorTipCancel() {
        super.onMirrorTipCancel();
        if (mView != null) {
            mView.setMirrorButtonState(false);
            mView.setSwitchEnabled(true);
        }
    }

    @Override
    protected void onMirrorSuccess(TCLDeviceInfo deviceInfo) {
        super.onMirrorSuccess(deviceInfo);
        if (mView != null) {
            // The only callback that turns the switch on with it enabled.
            mView.setMirrorButtonState(true);
            mView.setSwitchEnabled(true);
        }
    }

    @Override
    protected void onBrowseTimeout() {
        super.onBrowseTimeout();
        if (mView != null) {
            mView.setMirrorButtonState(false);
            mView.setSwitchEnabled(true);
        }
    }

    public void onShake() {
        // Turns the switch on without changing whether it is enabled.
        if (mView != null)
            mView.setMirrorButtonState(true);
    }

    @Override
    public void onViewNewIntent(int action) {
        // Unlike onViewStart, this uses the action passed in rather than reading it from the view.
        handleRequest(action);
    }

    @Override
    protected void onRemoteUnSupport() {
        super.onRemoteUnSupport();
        if (mView != null) {
            mView.setMirrorButtonState(false);
            mView.setSwitchEnabled(true);
        }
    }

    @Override
    protected void onNoPermission() {
        super.onNoPermission();
        if (mView != null) {
            mView.setMirrorButtonState(false);
            mView.setSwitchEnabled(true);
        }
    }

    private void startMonitorRemoteChange() {
        // The listener is created once and reused, and each remote change re-evaluates which tip
        // to show.
        if (mOnRemoteChangeListener == null) {
            mOnRemoteChangeListener = new LingxiHelper.OnRemoteChangeListener() {
                @Override
                public void onRemoteChanged() {
                    updateTip();
                }
            };
        }
        LingxiHelper.getInstance().addOnRemoteChangeListener(mOnRemoteChangeListener);
    }

    private void stopMonitorRemoteChange() {
        if (mOnRemoteChangeListener != null) {
            // Setting the field to null makes a later onInit register a fresh listener.
            LingxiHelper.getInstance().removeOnRemoteChangeListener(mOnRemoteChangeListener);
            mOnRemoteChangeListener = null;
        }
    }
}
