/*
 * Sends a page key to MovableRepository to be saved. The repository is created in initRepository
 * and must exist before saveActivity runs.
 */
package com.ralsadex.bmservice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseServiceData;
import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmservice.model.repository.MovableRepository;

public class MovableViewModel extends BaseViewModel {

    private MovableRepository repository;

    public MutableLiveData<BaseServiceData> getLiveData() {
        return liveData;
    }

    private MutableLiveData<BaseServiceData> liveData = new MutableLiveData<>();

    public MovableViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        repository = new MovableRepository(lifecycleOwner);
    }

    /**
     * Passes the page key through to repository.save. Neither the result nor a failure is
     * published to liveData or returned to the caller.
     */
    public void saveActivity(String pageKey){
        repository.save(pageKey, new LoadCallback<BaseServiceData>() {
            @Override
            public void onLoadSuccess(BaseServiceData baseServiceData) {

            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }
}
