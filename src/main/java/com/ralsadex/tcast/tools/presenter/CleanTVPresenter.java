/*
 * Handles the TV cleaning screen by forwarding button clicks to the TVGuard proxy singleton while
 * the device manager reports a connection, and otherwise asking the view to show a connect dialog.
 * onInit reloads space info and registers one result listener that turns space changes into
 * storage texts and a percent, and that hides the push-to-pass loading. A five-second timer in the
 * CompositeDisposable also hides that loading, so it closes on whichever comes first. onRelease
 * unregisters the listener and cancels the timer.
 */
package com.ralsadex.tcast.tools.presenter;

import android.content.Context;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.tools.contract.CleanTVContract;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLTVGuardProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcast.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CleanTVPresenter implements CleanTVContract.Presenter {
    private CleanTVContract.View mView;
    private final CompositeDisposable mCompositeDisposable;
    /**
     * Created lazily in onInit and reused across later calls; it is set back to null in onRelease,
     * so a later onInit builds a fresh one.
     */
    private TCLTVGuardProxy.OnTVGuardResultListener mOnTVGuardResultListener;

    public CleanTVPresenter(CleanTVContract.View view) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onInit() {
        // The space reload is requested before the listener below is registered, so the result
        // arrives through whichever listeners are registered when the proxy reports it.
        if (TCLDeviceManager.getInstance().isConnected()) {
            TCLTVGuardProxy.getInstance().reloadTVSpaceInfo();
            TCLDeviceInfo currentDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
            if (currentDeviceInfo != null) {
                String name = currentDeviceInfo.getName();
                if (mView != null) {
                    mView.updateTVName(name);
                }
            }
        } else {
            if (mView != null) {
                mView.showToConnectAlterDialog();
            }
        }

        // The anonymous listener reads mView directly, so its updates go to whatever view the
        // presenter holds at callback time.
        if (mOnTVGuardResultListener == null) {
            mOnTVGuardResultListener = new TCLTVGuardProxy.BaseTVGuardResultListener() {
                @Override
                public void onPushToPassResult(boolean successful) {
                    if (mView != null) {
                        mView.hidePushToPassLoading();
                    }


                }

                @Override
                public void onTVSpaceChanged(long totalSize, long usageSize) {
                    super.onTVSpaceChanged(totalSize, usageSize);
                    // Skipping a zero total avoids dividing by zero in the percent below; a
                    // negative total is skipped as well.
                    if (0 < totalSize) {
                        if (mView != null) {
                            long availableSize = totalSize - usageSize;
                            String totalSizeStr = StringUtils.getSizeOfByte(totalSize);
                            String availableSizeStr = StringUtils.getSizeOfByte(availableSize);
                            Context context = mView.getContext();
                            // Reads "used / total", e.g. "4 GB / 16 GB", matching its used label.
                            String totalStorage = StringUtils.getSizeOfByte(usageSize) + context.getString(R.string.tcast_blank_space) + context.getString(R.string.tcast_slash) + context.getString(R.string.tcast_blank_space) + totalSizeStr;
                            String totalStorageText = context.getString(R.string.tcast_used) + totalStorage;
                            mView.updateTotalStorageSizeTextV2(totalStorageText);
                            String availableStorageText = context.getString(R.string.tcast_space_size);
                            mView.updateAvailableStorageSizeTextV2(availableStorageText);
                            // Percent of free space, computed in long to avoid int overflow: total
                            // 16e9 and usage 4e9 give available 12e9, then 12e11 / 16e9 = 75.
                            mView.updateStoragePercent((int) ((availableSize * 100) / totalSize));
                        }
                    }
                }
            };
        }
        // Registered on every onInit call, with the same listener instance reused.
        TCLTVGuardProxy.getInstance().registerResultListener(mOnTVGuardResultListener);
        if (mView != null) {
            // Starts the screen with no loading shown, even if one was left open.
            mView.hidePushToPassLoading();
        }
    }

    @Override
    public void onPushToPassButtonClick() {
        if (TCLDeviceManager.getInstance().isConnected()) {
            if (mView != null) {
                mView.showPushToPassLoading();
                // Drops any earlier timer, so a repeated click restarts the five-second window
                // instead of letting an older timer hide the new loading early.
                mCompositeDisposable.clear();
                // Acts as a fallback close: if no push-to-pass result arrives within 5 seconds,
                // the loading is hidden on the main thread.
                Disposable disposable = Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            if (mView != null) {
                                mView.hidePushToPassLoading();
                            }
                        });
                mCompositeDisposable.add(disposable);
            }
            // Sent even when mView is null; in that case no loading or timer is set up.
            TCLTVGuardProxy.getInstance().pushToPass();
        } else {
            if (mView != null) {
                mView.showToConnectAlterDialog();
            }
        }
    }

    @Override
    public void onDeepCleanButtonClick() {
        if (TCLDeviceManager.getInstance().isConnected()) {
            TCLTVGuardProxy.getInstance().deepClean();
            if (mView != null) {
                // Shown right after the request is sent, without waiting for any result from the
                // TV.
                mView.showRequestSuccessDialog();
            }
        } else {
            if (mView != null) {
                mView.showToConnectAlterDialog();
            }
        }
    }

    @Override
    public void onNetworkTestButtonClick() {
        if (TCLDeviceManager.getInstance().isConnected()) {
            TCLTVGuardProxy.getInstance().networkTest();
            if (mView != null) {
                mView.showRequestSuccessDialog();
            }
        } else {
            if (mView != null) {
                mView.showToConnectAlterDialog();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller the press was consumed by closing the loading.
        if (mView != null && mView.isPushToPassLoadingShowed()) {
            mView.hidePushToPassLoading();
            return true;
        }
        return false;
    }

    @Override
    public void onRelease() {
        if (mOnTVGuardResultListener != null) {
            TCLTVGuardProxy.getInstance().unRegisterResultListener(mOnTVGuardResultListener);
            mOnTVGuardResultListener = null;
        }
        // Cancels a pending five-second timer so it cannot touch the view after release; mView
        // itself is kept.
        mCompositeDisposable.clear();
    }

}
