/*
 * Fetches cast-channel content for the TV that is currently connected. A channel-info JSON arrives
 * through a proxy callback and is combined with the current device's info into a request. An OK
 * waterfall response is then posted to LiveData for the UI. Column pages are fetched separately on
 * demand and keyed by page number. A non-OK result or an error from either request sets the same
 * error LiveData, so an observer cannot tell which request failed.
 */
package com.ralsadex.tcast.category.tchannel.viewmodel;

import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.category.tchannel.data.api.GetAppResourcesApi;
import com.ralsadex.tcast.category.tchannel.data.api.GetColumnAppResourceApi;
import com.ralsadex.tcast.category.tchannel.data.entity.TChannelInfo;
import com.ralsadex.tcast.category.tchannel.data.req.TvColumnReq;
import com.ralsadex.tcast.category.tchannel.data.req.TvDeviceInfoReq;
import com.ralsadex.tcast.category.tchannel.data.resp.WaterfallColumnResp;
import com.ralsadex.tcast.category.tchannel.data.resp.WaterfallResp;
import com.ralsadex.tcastsdk.mediacontroller.TCLChannelProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.HashMap;

public class TChannelViewModel extends ViewModel {

    private static final String TAG = "TChannelViewModel";

    private MutableLiveData<WaterfallResp> mGetWaterfallRespUpdateUI;
    private MutableLiveData<Boolean> mGetDataErrUpdateUI;
    /**
     * Static, so every instance of this ViewModel shares the last channel JSON, and the JSON
     * outlives any one instance; it is cleared when params are requested and set when the callback
     * delivers them.
     */
    public static ObservableField<String> mChannelInfoJson = new ObservableField<>();
    private MutableLiveData<HashMap<Integer, WaterfallColumnResp>> updateColumnAppResource;

    /**
     * Created on first call, so observers and the code that posts values get the same instance;
     * each posted map holds one entry, keyed by the page number it answers.
     */
    public MutableLiveData<HashMap<Integer, WaterfallColumnResp>> updateColumnAppResourceUI() {
        if (updateColumnAppResource == null) {
            updateColumnAppResource = new MutableLiveData<>();
        }
        return updateColumnAppResource;
    }

    public MutableLiveData<WaterfallResp> getWaterfallRespUpdateUI() {
        if (mGetWaterfallRespUpdateUI == null) {
            mGetWaterfallRespUpdateUI = new MutableLiveData<>();
        }
        return mGetWaterfallRespUpdateUI;
    }

    public MutableLiveData<Boolean> getDataErrUpdateUI() {
        if (mGetDataErrUpdateUI == null) {
            mGetDataErrUpdateUI = new MutableLiveData<>();
        }
        return mGetDataErrUpdateUI;
    }

    /**
     * Called only from the channel-info callback, and only once a request could be built; an OK
     * response goes to the waterfall LiveData, and a non-OK result or a thrown error sets the
     * error flag.
     */
    private void requestChannelResources(TvDeviceInfoReq req) {

        ApiSubscriber<WaterfallResp> waterfallRespObserver = new ApiSubscriber<WaterfallResp>() {
            @Override
            public void onNext(WaterfallResp waterfallResp) {
                LogUtils.d(TAG, "resp = " + waterfallResp);
                if (waterfallResp.resultOk()) {
                    mGetWaterfallRespUpdateUI.setValue(waterfallResp);
                } else {
                    getDataErrUpdateUI().setValue(true);
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.d(TAG, "onError: t = " + t.toString());
                getDataErrUpdateUI().setValue(true);
            }
        };

        ApiExecutor.execute(new GetAppResourcesApi(req).build(), waterfallRespObserver);
    }

    /**
     * Takes launcher, resolution and provider from the channel JSON, and the remaining fields from
     * the current device. Returns null when the string is null or empty, when Gson yields null, or
     * when no device is current; Gson throws on malformed JSON, and the exception is not caught
     * here.
     */
    public TvDeviceInfoReq getTvDeviceInfoReq(String channelInfoStr) {
        TChannelInfo channelInfo = null;
        if (!StringUtils.isEmpty(channelInfoStr)) {
            Gson gson = new Gson();
            channelInfo = gson.fromJson(channelInfoStr, TChannelInfo.class);
        }
        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        TvDeviceInfoReq tvDeviceInfoReq = null;
        if (channelInfo != null && deviceInfo != null) {
            tvDeviceInfoReq = new TvDeviceInfoReq();
            tvDeviceInfoReq.setLauncher_id(channelInfo.getLauncher_id());
            tvDeviceInfoReq.setResolution(channelInfo.getResolution());
            tvDeviceInfoReq.setVideo_provider(channelInfo.getVideo_provider());
            tvDeviceInfoReq.setClient_type(deviceInfo.getClientType());
            tvDeviceInfoReq.setDnum(deviceInfo.getTvDeviceNum());
            tvDeviceInfoReq.setLanguage(deviceInfo.getTvLanguage());
            tvDeviceInfoReq.setZone(deviceInfo.getCountryCode());
            tvDeviceInfoReq.setApp_version(deviceInfo.getAppVersionCode());
            tvDeviceInfoReq.setMac(deviceInfo.getMac());
            tvDeviceInfoReq.setSys_version(deviceInfo.getSoftwareVersion());
        }
        return tvDeviceInfoReq;
    }

    /**
     * Asks the proxy for the channel params and clears the stored JSON, so mChannelInfoJson reads
     * null until the callback registered by getTChannelInfo fires.
     */
    public void requestTChannelParams(){
        TCLChannelProxy.getInstance().requestTChannelParams();
        mChannelInfoJson.set(null);
    }

    /**
     * The JSON is stored before the request is built, so it is kept even when no request can be
     * made from it and no fetch follows.
     */
    public void getTChannelInfo() {

        TCLChannelProxy.getInstance().setOnGetTChannelInfoCallback(new TCLChannelProxy.OnGetTChannelInfoCallback() {
            @Override
            public void onGetParams(String resultJson) {
                Log.d(TAG, "onGetParams: json = " + resultJson);
                mChannelInfoJson.set(resultJson);
                TvDeviceInfoReq tvDeviceInfoReq = getTvDeviceInfoReq(resultJson);
                if (tvDeviceInfoReq != null) {
                    requestChannelResources(tvDeviceInfoReq);
                }
            }
        });

    }

    /**
     * On success the response is wrapped in a new one-entry map keyed by pageNo (page 3 posts {3:
     * resp}), which lets the observer place the page.
     */
    public void requestColumnAppResource(final String tabId, final String tabName, final int pageNo, String channelInfo) {
        final TvColumnReq tvColumnReq = getTvColumnReq(tabId, tabName, pageNo, channelInfo);

        ApiSubscriber<WaterfallColumnResp> waterfallColumnRespApiSubscriber = new ApiSubscriber<WaterfallColumnResp>() {
            @Override
            public void onNext(WaterfallColumnResp waterfallColumnResp) {
                if (waterfallColumnResp.resultOk()) {
                    HashMap<Integer, WaterfallColumnResp> respHashMap = new HashMap<>();
                    respHashMap.put(pageNo, waterfallColumnResp);
                    updateColumnAppResourceUI().setValue(respHashMap);
                } else {
                    getDataErrUpdateUI().setValue(true);
                }
            }

            @Override
            public void onError(Throwable t) {
                getDataErrUpdateUI().setValue(true);
            }
        };
        ApiExecutor.execute(new GetColumnAppResourceApi(tvColumnReq).build(), waterfallColumnRespApiSubscriber);
    }

    /**
     * Unlike getTvDeviceInfoReq, this never returns null: if the device or the parsed channel info
     * is missing, an empty request is returned and still sent; here the MAC comes from the channel
     * JSON rather than from the device.
     */
    private TvColumnReq getTvColumnReq(String tabId, String tabName, int pageNo, String channelInfoStr) {
        TvColumnReq tvColumnReq = new TvColumnReq();
        Gson gson = new Gson();
        TChannelInfo channelInfo = gson.fromJson(channelInfoStr, TChannelInfo.class);
        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        if (deviceInfo != null && channelInfo != null) {
            tvColumnReq.setLauncher_id(channelInfo.getLauncher_id());
            tvColumnReq.setClient_type(deviceInfo.getClientType());
            tvColumnReq.setDnum(deviceInfo.getTvDeviceNum());
            tvColumnReq.setLanguage(deviceInfo.getTvLanguage());
            tvColumnReq.setZone(deviceInfo.getCountryCode());
            tvColumnReq.setMac(channelInfo.getMac());
            tvColumnReq.setDevice_id(channelInfo.getDevice_id());
            tvColumnReq.setTimezone(channelInfo.getTimezone());
            tvColumnReq.setTab_id(tabId);
            tvColumnReq.setTab_name(tabName);
            tvColumnReq.setPage_no(pageNo);
            // Every column page asks for a fixed five items.
            tvColumnReq.setPage_size(5);
            tvColumnReq.setApp_version(deviceInfo.getAppVersionCode());
            tvColumnReq.setVideo_provider(channelInfo.getVideo_provider());
        }
        return tvColumnReq;
    }

}
