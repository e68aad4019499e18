/*
 * Android view model for the main screen that turns events from the connected TV into UI state and
 * runs voice control. The constructor registers a device observer that pushes connect and
 * disconnect events into two LiveData objects. The TV data listener is attached by
 * addTVDataListener and detached by removeTVDataListener. It refreshes two app-presence flags that
 * showTChannelOrNot and showReminderOrNot read, then signals the UI through a third LiveData.
 * startVoice and stopVoice drive a lazily built VoiceControl. requestEManualUrl stores a fetched
 * manual URL in preferences. onRelease disposes the subscriptions, unregisters the observer and
 * destroys voice control.
 */
package com.ralsadex.tcast.main.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.category.tchannel.util.ChannelUtil;
import com.ralsadex.tcast.event.MeFragmentEvent;
import com.ralsadex.tcast.me.emanual.data.api.EManualApi;
import com.ralsadex.tcast.middleware.data.preference.GlobalConfigPreference;
import com.ralsadex.tcast.remotecontrol.VoiceControl;
import com.ralsadex.tcast.remotecontrol.VoiceControlByString;
import com.ralsadex.tcast.remotecontrol.VoiceControlByVoice;
import com.ralsadex.tcast.util.AdvertisingConfigUtil;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLChannelProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MainViewModel extends AndroidViewModel {
    private static final String TAG = "MainViewModel";
    /**
     * Starts true, so before any app list arrives this flag does not hide the TChannel badge; the
     * country and support checks in showTChannelOrNot still apply.
     */
    private boolean tvHasTChannelApp = true;
    private boolean tvHasReminderApp = false;//默认没有，上来隐藏起来
    private VoiceControl voiceControl;
    /**
     * Bound to the UI. It is set true when the delayed start fires, and set false by stopVoice
     * only if a VoiceControl already exists.
     */
    public ObservableField<Boolean> voiceStarted = new ObservableField<>(false);
    /**
     * Holds the subscription from the most recent startVoice call; releaseStartVoiceTimerDispose
     * and onRelease dispose it.
     */
    private Disposable mTimerDispose;
    private Context mContext;
    private MutableLiveData<Boolean> mTVDataChangeUpdateUI;

    private MutableLiveData<TCLDeviceInfo> mDeviceConnect;

    private MutableLiveData<TCLDeviceInfo> mDeviceDisConnect;

    /**
     * Subscription of the last e-manual request, disposed in onRelease.
     */
    private Disposable mDisposable;

    public MainViewModel(Application application) {
        super(application);
        this.mContext = application;
        // Field initializers run before the constructor body, so mTCLDeviceObserver is already
        // built here; onRelease unregisters the same instance.
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    }

    /**
     * Created on first access and then reused, so observers and the listener callback share one
     * object.
     */
    public MutableLiveData<Boolean> isTVDataChangeUpdateUI(){
        if(mTVDataChangeUpdateUI == null){
            mTVDataChangeUpdateUI = new MutableLiveData<>();
        }
        return mTVDataChangeUpdateUI;
    }

    public MutableLiveData<TCLDeviceInfo> isDeviceConnectUpdateUI(){
        if(mDeviceConnect == null){
            mDeviceConnect = new MutableLiveData<>();
        }
        return mDeviceConnect;
    }

    public MutableLiveData<TCLDeviceInfo> isDeviceDisConnectUpdateUI(){
        if(mDeviceDisConnect == null){
            mDeviceDisConnect = new MutableLiveData<>();
        }
        return mDeviceDisConnect;
    }

    /**
     * Must be balanced with removeTVDataListener, because the proxy keeps a reference to this
     * listener.
     */
    public void addTVDataListener(){
        AppManagerProxy.getInstance().addTVDataListener(mTVDataListener);
    }

    public void removeTVDataListener(){
        AppManagerProxy.getInstance().removeTVDataListener(mTVDataListener);
    }

    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onTVStorageUpdate() {
            Log.d(TAG, "onTVStorageUpdate: ");
        }

        @Override
        public void onTVDataChange(List<TVAppsInfo> list) {
            Log.d(TAG, "onTVDataChange: ");
            // A null or empty list leaves both flags at their previous values and posts no UI
            // update.
            if (list != null && list.size() > 0){
                tvHasTChannelApp = ChannelUtil.getInstance().hasTChannelApp(list);
                tvHasReminderApp = AdvertisingConfigUtil.hasTvReminderApp(list);
                // LiveData.setValue must run on the main thread, so this callback has to be
                // delivered there; the same holds for the device callbacks below.
                isTVDataChangeUpdateUI().setValue(true);
            }
        }

        @Override
        public void onUninstallApp(String s, int i) {
            Log.d(TAG, "onUninstallApp: ");
        }

        @Override
        public void onInstallApp(String s, int i) {
            Log.d(TAG, "onInstallApp: ");
        }

        @Override
        public void onInstallProgress(String s, String s1, int i, int i1, int i2) {
            Log.d(TAG, "onInstallProgress: ");
        }
    };

    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {

        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            Log.d(TAG, "onDeviceConnected: deviceInfo = " + deviceInfo);

            isDeviceConnectUpdateUI().setValue(deviceInfo);
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            Log.d(TAG, "onDeviceDisConnect: deviceInfo = " + deviceInfo);

            isDeviceDisConnectUpdateUI().setValue(deviceInfo);
        }
    };

    /**
     * 根据国家码来判断是够显示tchannel的角标
     */
    public boolean showTChannelOrNot(){
        // Badge is offered only for these codes; the TV's code is upper-cased before the lookup,
        // so "th" matches "TH".
        final String[] COUNSTRY_CODE = {"TH","VN","RU","BR","IN"};
        if (TCLDeviceManager.getInstance().isConnected()){//如果已经连接，就直接用当前连接TV的国家码
            List<String> list = Arrays.asList(COUNSTRY_CODE);
            TCLDeviceInfo currentTV = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
            // With no current device or no country code, control falls through to false, the same
            // as when not connected.
            if (currentTV != null && currentTV.getCountryCode() != null) {
                // All three must hold. For example, code "in" with the TChannel app installed and
                // channel support returns true, while "US" returns false whatever the other two
                // values are.
                return list.contains(currentTV.getCountryCode().toUpperCase()) && tvHasTChannelApp && TCLChannelProxy.getInstance().isSupportTChannel();
            }
        }
        return false;
    }

    /**
     * Both the user-center setting and the reminder app must be present; the app flag stays false
     * until a non-empty app list has been received.
     */
    public boolean showReminderOrNot(){
        return AdvertisingConfigUtil.showUserCenter() && tvHasReminderApp;
    }

    /**
     * 延时200ms启动语音服务
     */
    public void startVoice() {
        // Emits once after 200 ms on the main thread. The VoiceControl is built on the first
        // emission and reused by later calls.
        mTimerDispose = io.reactivex.Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (voiceControl == null) {
                            // The string-based control is chosen when the device supports it;
                            // otherwise the voice-based one is used.
                            if (VoiceControlByString.supportVoiceByString()) {
                                voiceControl = new VoiceControlByString(mContext);
                            } else {
                                voiceControl = new VoiceControlByVoice();
                            }
                        }
                        voiceStarted.set(true);
                        voiceControl.startVoice(mContext);
                    }
                });
    }


    /**
     * A start still waiting on its timer is not cancelled here; releaseStartVoiceTimerDispose does
     * that.
     */
    public void stopVoice() {
        if (voiceControl != null) {
            voiceControl.stopVoice();
            voiceStarted.set(false);
        }
    }

    public void releaseStartVoiceTimerDispose() {
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
    }

    /**
     * Disposes the request and the pending timer first, so neither callback runs after the
     * observer is unregistered and voice control is destroyed.
     */
    public void onRelease() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }

        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        if (voiceControl != null) {
            voiceControl.destroy();
        }
    }

    /**
     * tvInfo must not be null. Only the language "en" triggers a request; any other language does
     * nothing and keeps the stored URL.
     */
    public void requestEManualUrl(TCLDeviceInfo tvInfo) {
        String language = tvInfo.getTvLanguage();
        if (!TextUtils.isEmpty(language) && ("en").equals(language)) {
            mDisposable = ApiExecutor.execute(new EManualApi(tvInfo.getClientType()
                    , language
                    , tvInfo.getTvVersionInfo()
                    , tvInfo.getAppVersionCode()
                    , tvInfo.getSoftwareVersion())
                    .build(), new ApiSubscriber<EManualApi.Entity>() {
                @Override
                public void onNext(EManualApi.Entity entity) {
                    // Only errorcode "0" with non-null data updates the preference; any other code
                    // is ignored.
                    if (("0").equals(entity.errorcode)){
                        EManualApi.Entity.Instruction data = entity.data;
                        if (data != null) {
                            data.getInstructionId();
                            String eManualUrl = data.getInstructionUrl();
                            //更新保存的数据
                            if (TextUtils.isEmpty(eManualUrl)) {
                                // An empty URL clears the stored value and posts no event; a
                                // non-empty URL is saved and then announced through EventBus.
                                GlobalConfigPreference.getInstance().setEManualUrl("");
                            } else {
                                GlobalConfigPreference.getInstance().setEManualUrl(eManualUrl);
                                EventBus.getDefault().post(MeFragmentEvent.getInstance(1));
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Failures are only logged, and the previously stored URL is kept.
                    LogUtils.e(TAG, e.getMessage());
                }
            });
        }
    }
}
