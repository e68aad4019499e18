/*
 * Holds the state behind a TV app-recommendation screen and drives its data flow.
 * setGetAppParamCallback must be registered first so that parameter JSON sent back from the TV
 * reaches loadData. loadData merges that JSON with the current device info into a TvAppInfoReq,
 * and requestAppInfo sends it. The result is published through two LiveData streams: the response
 * on success, or a status code that the screen turns into a loading or empty state. When the TV
 * reports an app change, the same parameter request is run again.
 */
package com.ralsadex.tcast.tools.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.category.tchannel.data.resp.WaterfallResp;
import com.ralsadex.tcast.tools.data.api.GetAppInfoApi;
import com.ralsadex.tcast.tools.data.entity.AppInfoParam;
import com.ralsadex.tcast.tools.data.req.TvAppInfoReq;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLChannelProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class TVStoreViewModel extends ViewModel {

    /**
     * Static, so every instance of this view model and any bound layout share the latest parameter
     * JSON; it is set to null while a new request is pending and refilled by onGetParams.
     */
    public static ObservableField<String> mAppInfoParamJson = new ObservableField<String>("");

    /**
     * Status codes pushed through isUpdateUI: UPDATE_EMPTY after any failed or impossible load,
     * SHOW_LOADING once a parameter request has gone out.
     */
    public static final int UPDATE_EMPTY = 0;
    public static final int SHOW_LOADING = 1;

    private MutableLiveData<WaterfallResp> mWaterfallResp;
    private MutableLiveData<Integer> mUpdateUI;
    /**
     * Owns the main-thread hops made in loadData and onUpdateApps, so release can drop any that
     * have not run yet.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Created lazily, so observers and the network callback always get the same instance.
     */
    public MutableLiveData<WaterfallResp> getRequestAppInfo(){
        if (mWaterfallResp == null) {
            mWaterfallResp = new MutableLiveData<>();
        }
        return mWaterfallResp;
    }

    public MutableLiveData<Integer> isUpdateUI(){
        if (mUpdateUI == null) {
            mUpdateUI = new MutableLiveData<>();
        }
        return mUpdateUI;
    }

    /**
     * Success is decided by resultOk, not only by the absence of an error. A response whose result
     * is not OK is treated like a network error: the screen gets UPDATE_EMPTY and a failure event
     * is logged instead of the response.
     */
    public void requestAppInfo(final TvAppInfoReq data) {
        ApiSubscriber tmp = new ApiSubscriber<WaterfallResp>() {

            @Override
            public void onNext(WaterfallResp responseBody) {
                if(responseBody.resultOk()){
                    getRequestAppInfo().setValue(responseBody);
                    FirebaseUtil.logEvent("STATUS_APP_RECOMMEND_SUCCESS", "STATUS_APP_RECOMMEND_SUCCESS");
                } else {
                    isUpdateUI().setValue(UPDATE_EMPTY);
                    FirebaseUtil.logEvent("STATUS_APP_RECOMMEND_FAILURE", "STATUS_APP_RECOMMEND_FAILURE");
                }
            }

            @Override
            public void onError(Throwable e) {
                isUpdateUI().setValue(UPDATE_EMPTY);
                FirebaseUtil.logEvent("STATUS_APP_RECOMMEND_FAILURE", "STATUS_APP_RECOMMEND_FAILURE");
            }
        };
        ApiExecutor.execute(new GetAppInfoApi(data).build(), tmp);
    }

    /**
     * Does nothing, and sends no status, when the JSON is empty, parses to null, or no TV is
     * connected. Most request fields come from the parsed params, while client type, device
     * number, versions, language and zone come from the connected device.
     */
    public void loadData(String jsonParams) {
        AppInfoParam appInfoParam = null;
        if(!StringUtils.isEmpty(jsonParams)) {
            appInfoParam = new Gson().fromJson(jsonParams, AppInfoParam.class);
        }
        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        if (appInfoParam != null && deviceInfo != null) {
            final TvAppInfoReq data = new TvAppInfoReq();
            data.setClient_type(deviceInfo.getClientType());
            data.setDnum(deviceInfo.getTvDeviceNum());
            data.setResolution(appInfoParam.getResolution());
            data.setApp_version(deviceInfo.getAppVersionCode());
            data.setSys_version(deviceInfo.getSoftwareVersion());
            data.setLanguage(deviceInfo.getTvLanguage());

            data.setLauncher_id(appInfoParam.getLauncher_id());
            data.setPublish_time(appInfoParam.getPublish_time());
            data.setMac(appInfoParam.getMac());
            data.setTemplate_id(appInfoParam.getTemplate_id());
            data.setTemplate_type(appInfoParam.getTemplate_type());
            data.setFlag(appInfoParam.getFlag());
            data.setOther_apps(appInfoParam.getOther_apps());
            data.setZone(deviceInfo.getCountryCode());

            data.setVideo_provider(appInfoParam.getVideo_provider());
            data.setProject_id(appInfoParam.getProject_id());
            data.setIp_resolve_flag(appInfoParam.getIp_resolve_flag());

            // If logging or sending the request throws, the screen must still leave its loading
            // state, so UPDATE_EMPTY is posted on the main thread, where LiveData.setValue is
            // allowed.
            try {
                FirebaseUtil.logEvent("LIST_APP_RECOMMEND_COUNTRY",
                        deviceInfo.getCountryCode());
                requestAppInfo(data);
            } catch (Exception e) {
                e.printStackTrace();
                mCompositeDisposable.add(Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object score) throws Exception {
                        isUpdateUI().setValue(UPDATE_EMPTY);
                    }
                }));
            }
        }
    }

    /**
     * The loading state is shown only when the proxy reports that the request went out; otherwise
     * the screen is left as it was.
     */
    public void requestAppInfoParams(){
        if (TCLChannelProxy.getInstance().requestAppParams()) {
            isUpdateUI().setValue(SHOW_LOADING);
            mAppInfoParamJson.set(null);
        }
    }

    public void setGetAppParamCallback() {
        TCLChannelProxy.getInstance().setOnGetAppParamsCallback(new TCLChannelProxy.OnGetAppParamsCallback() {
            @Override
            public void onGetParams(String jsonParams) {
                mAppInfoParamJson.set(jsonParams);
                loadData(jsonParams);
            }

            @Override
            public void onUpdateApps() {
                // requestAppInfoParams calls LiveData.setValue, which must run on the main thread,
                // so the call is moved there before it runs.
                mCompositeDisposable.add(Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object score) throws Exception {
                        requestAppInfoParams();
                    }
                }));
            }
        });
    }

    /**
     * clear rather than dispose, so the composite can still accept new work if the callbacks fire
     * again later.
     */
    public void release(){
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
