/*
 * Saves activity ids through VipService's saveActivity and passes either the raw BaseServiceData
 * response or the error to the callback.
 */
package com.ralsadex.bmservice.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseServiceData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MovableRepository extends LifecycleRepository {
    public MovableRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * activityIds is passed to the service as a single string unchanged. The response's status is
     * not checked here, and the chain uses the same scheduler, main-thread and bindLifecycle steps
     * as the other repositories.
     */
    public void save(String activityIds, LoadCallback<BaseServiceData> callback) {
        TclServiceApi.getService(VipService.class).saveActivity(activityIds)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseServiceData>() {
                    @Override
                    public void onSuccess(BaseServiceData data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }
}
