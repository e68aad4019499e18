/*
 * Fetches the member medal list for the given interactId and passes the whole response wrapper to
 * a LoadCallback on the main thread, logging both outcomes.
 */
package com.ralsadex.bmcomm.model;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.frame.ServiceListData;
import com.ralsadex.bmcomm.base.Repository;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmcomm.bean.MemberMedalBean;
import com.ralsadex.liblog.TLog;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserInfoRepository implements Repository{

    private static final String TAG = "UserInfoRepository";

    /**
     * times is sent as interactId. The callback is raw, so it gets the full ServiceListData, not
     * just the list.
     */
    public void getAppInformation(int times, LoadCallback callback){
        TclServiceApi.getService(CommService.class)
                .appInformation(times)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<ServiceListData<MemberMedalBean>>() {
                    @Override
                    public void onSuccess(ServiceListData<MemberMedalBean> jsonData) {
                        // Both success and failure are logged at info level under the tag
                        // "appInformation".
                        TLog.i("appInformation",jsonData.toString());
                        callback.onLoadSuccess(jsonData);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        TLog.i("appInformation",e.toString());
                        callback.onLoadFailed(e);
                    }
                });
    }
}
