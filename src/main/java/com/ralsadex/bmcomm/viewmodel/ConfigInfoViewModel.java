/*
 * Asks the server for a newer app version and keeps the result in upgradeAppLiveData. newVersion
 * sends the app's version name, plus the channel as platformId. It then hands the response to an
 * optional callback, stores the Version, and records the server time it carries through
 * ServerTimeUtil, which CancelAccountViewModel reads.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils;
import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmcomm.bean.Version;
import com.ralsadex.bmcomm.model.HomeService;
import com.ralsadex.bmcomm.utils.ChannelUtils;
import com.ralsadex.bmcomm.utils.ServerTimeUtil;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ConfigInfoViewModel extends AndroidViewModel {

    private final MutableLiveData<Version> upgradeAppLiveData = new MutableLiveData<>();

    public ConfigInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Version> getUpgradeAppLiveData() {
        return upgradeAppLiveData;
    }

    /**
     * 新版本
     */
    public void newVersion(LoadCallback<JsonObjData<Version>> loadCallback) {
        // Once a non-null Version is stored, no request is made again; a failure or a response
        // with null data leaves the value null, so the next call retries.
        if(null != upgradeAppLiveData.getValue()) {
            return;
        }
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("platformId", ChannelUtils.getChannel());
        TclServiceApi.getService(HomeService.class)
                .newVersion(AppInfoUtils.getAppVersionName(AccountBuilder.getInstance().getAppContext()), queryMap)
               .compose(TclServiceApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<JsonObjData<Version>>() {

                    @Override
                    public void onSuccess(JsonObjData<Version> jsonObjData) {
                        // The callback runs before the LiveData update, so it sees the whole
                        // response, while observers get only the Version.
                        if(null != loadCallback) {
                            loadCallback.onLoadSuccess(jsonObjData);
                        }
                        upgradeAppLiveData.setValue(jsonObjData.getData());
                        // Server time is saved only when data is present, since getTime is called
                        // on the Version itself.
                        if(null != jsonObjData.getData()) {
                            ServerTimeUtil.getInstance().saveServerTime(jsonObjData.getData().getTime());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Failures reach only the callback; upgradeAppLiveData keeps its previous
                        // value.
                        if(null != loadCallback) {
                            loadCallback.onLoadFailed(throwable);
                        }
                    }
                });
    }

}
