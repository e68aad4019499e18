/*
 * Requests preload data for a page path through the scalar service. It uses the shared schedulers,
 * delivers on the main thread and stays bound to the owner's lifecycle. A successful response is
 * not used, and failures are only logged.
 */
package com.ralsadex.bmcomm.tangram.model;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TangramApi;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TangramPreLoadRepository extends LifecycleRepository {

    private static final String TAG = "TangramPreLoadRepos";

    public TangramPreLoadRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * There is no callback, so callers cannot observe when the request completes.
     */
    public void loadData(String path) {
        TangramApi.getServiceForScalars(TangramService.class)
                .getPreLoadData(path)
                .compose(TangramApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "onFailure: ", e);
                    }
                });
    }
}
