/*
 * Presenter for one device's detail screen. The DeviceBean read from the intent drives all
 * actions. A status of "1" means online and permits the screen refresh, video cast and MeTv cast
 * actions. handleScreenRefresh sends command "003" and, once the server accepts it, polls
 * SnapshotApi on a timer held in mDisposable until a snapshot arrives or the retries run out.
 * cancelDisposable is the one place that stops that timer and clears the refreshing indicator.
 * onRelease, power-off and every new poll go through it.
 */
package com.ralsadex.tcast.remotecast.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.remotecast.contract.IBase;
import com.ralsadex.tcast.remotecast.contract.IRemoteCast;
import com.ralsadex.tcast.remotecast.model.api.RemoteCastApi;
import com.ralsadex.tcast.remotecast.model.api.SnapshotApi;
import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import com.ralsadex.tcast.remotecast.model.bean.DeviceBean;
import com.ralsadex.tcast.remotecast.model.bean.SnapshotResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 设备详情界面Presenter实现类
 */
public class DeviceDetailPresenterImp implements IRemoteCast.IDevicePresenter {

    IRemoteCast.IDeviceView mView;

    private DeviceBean mDeviceInfo;

    /**
     * Holds the current snapshot polling subscription. It is non-null only while polling is
     * active.
     */
    private Disposable mDisposable;

    @Override
    public void setIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // Without extras mDeviceInfo stays null. onInit and every handler dereference it.
        mDeviceInfo = (DeviceBean) bundle.getSerializable("deviceInfo");
    }

    @Override
    public void onInit(IBase.IView view) {
        mView = (IRemoteCast.IDeviceView) view;
        // mDeviceInfo is read here, so setIntent must have run first with a "deviceInfo" extra.
        boolean deviceStatus = TextUtils.equals(mDeviceInfo.getStatus(), "1");
        // 设备在线，则刷新屏幕截图
        if (deviceStatus){
            handleScreenRefresh();
        }
        mView.updateDeviceStatus(deviceStatus);
    }

    @Override
    public void onRelease() {
        mView = null;
        cancelDisposable();
    }

    @Override
    public void handleScreenRefresh() {
        // Snapshot polling starts only after the server accepts this command. A non-"0" errorcode
        // clears the capture and shows the server message. A failed request shows the offline tip
        // instead.
        ApiExecutor.execute(new RemoteCastApi(mDeviceInfo.getDeviceId(), "003").build(), new ApiSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (TextUtils.equals(baseResponse.getErrorcode(), "0")){
                    getSnapshot();
                }else {
                    if (mView != null){
                        mView.updateScreenCapture(null);
                    }
                    ToastUtils.showShort(baseResponse.getErrormsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView != null){
                    mView.showOfflineTip();
                    mView.updateScreenCapture(null);
                }
            }
        });
    }

    private void getSnapshot() {
        // Disposing any earlier poll first keeps at most one timer running, even when refresh is
        // tapped repeatedly.
        cancelDisposable();
        if (mView == null) {
            return;
        }
        mView.showScreenRefreshing(true);
        // The first tick fires at 300 ms and then every 2000 ms. The map makes the ticks 1-based,
        // so ticks 1 to 5 request snapshots at 300, 2300, 4300, 6300 and 8300 ms. Tick 6, at 10300
        // ms, ends polling.
        mDisposable = Observable.interval(300L, 2000L, TimeUnit.MILLISECONDS)
                .map(s -> s + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // 轮询时间超过10s，则停止轮询
                    if (time > 5) {
                        cancelDisposable();
                        if (mView != null) {
                            mView.showOfflineTip();
                            mView.updateScreenCapture(null);
                        }
                        return;
                    }

                    ApiExecutor.execute(new SnapshotApi(mDeviceInfo.getDeviceId()).build(), new ApiSubscriber<SnapshotResponse>() {
                        @Override
                        public void onNext(SnapshotResponse snapshotResponse) {
                            // Polling stops at the first response with errorcode "0" and non-null
                            // data. Other responses leave the timer running for the next tick.
                            if (TextUtils.equals(snapshotResponse.getErrorcode(), "0") && snapshotResponse.getData() != null) {
                                cancelDisposable();
                                if (mView != null) {
                                    mView.updateScreenCapture(snapshotResponse.getData());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                        }
                    });
                });
    }

    /**
     * This also hides the refreshing indicator. Because onRelease clears mView before calling it,
     * no view call is made during release.
     */
    final void cancelDisposable() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mView != null) {
            mView.showScreenRefreshing(false);
        }
    }

    @Override
    public void handleDeviceOff() {
        if (!TextUtils.equals(mDeviceInfo.getStatus(), "1")){
            mView.showNoSupportTip();
        }else {
            // Any snapshot poll in progress is stopped before the power-off command "002" is sent.
            cancelDisposable();
            ApiExecutor.execute(new RemoteCastApi(mDeviceInfo.getDeviceId(), "002").build(), new ApiSubscriber<BaseResponse>() {
                @Override
                public void onNext(BaseResponse baseResponse) {
                    if (TextUtils.equals(baseResponse.getErrorcode(), "0")){
                        // The cached status is marked offline, so later video cast and MeTv cast
                        // actions show the offline tip until a new DeviceBean is supplied.
                        mDeviceInfo.setStatus("0");
                        if (mView != null) {
                            mView.updateScreenCapture(null);
                            mView.updateDeviceStatus(false);
                            mView.showPowerOffTip();
                        }
                    }else {
                        ToastUtils.showShort(baseResponse.getErrormsg());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    ToastUtils.showShort("关机失败，请稍后重试！");
                }
            });
        }
    }

    @Override
    public void handleChildMode() {
        Bundle bundle = new Bundle();
        // The same DeviceBean instance is passed on under the key it was received with.
        bundle.putSerializable("deviceInfo", mDeviceInfo);
        mView.navigateToChildMode(bundle);
    }

    @Override
    public void handleVideoCast() {
        if (!TextUtils.equals(mDeviceInfo.getStatus(), "1")) {
            mView.showOfflineTip();
        }else {
            mView.navigateToVideoCast(mDeviceInfo.getDeviceId(), mDeviceInfo.getFunctionCode());
        }
    }

    @Override
    public void handleMeTvCast() {
        if (!TextUtils.equals(mDeviceInfo.getStatus(), "1")) {
            mView.showOfflineTip();
        }else {
            mView.navigateToMeTvCast(mDeviceInfo.getDeviceId(), mDeviceInfo.getFunctionCode());
        }
    }
}
