/*
 * Supplies the style data shown for an empty result. getEmptyData asks the repository for a given
 * type and posts the returned JSON array to refreshStyleData for observers. The repository is only
 * created in initRepository, so that call must come before getEmptyData. A failed load posts
 * nothing, so observers keep whatever value they last saw.
 */
package com.ralsadex.bmsearch.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.tangram.base.TangramManager;
import com.ralsadex.bmsearch.model.repository.EmptyRepository;

import org.json.JSONArray;

public class EmptyViewModel extends BaseViewModel {

    private EmptyRepository emptyRepository;

    private final MutableLiveData<JSONArray> refreshStyleData = new MutableLiveData<>();

    public EmptyViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<JSONArray> getRefreshStyleData() {
        return refreshStyleData;
    }

    public void getEmptyData(int type, final TangramManager tangramManager) {
        emptyRepository.getEmptyData(type, tangramManager, new LoadCallback<JSONArray>() {
            @Override
            public void onLoadSuccess(JSONArray data) {
                // postValue can be called from any thread, and observers receive the value on the
                // main thread.
                refreshStyleData.postValue(data);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        emptyRepository = new EmptyRepository(owner);
    }
}
