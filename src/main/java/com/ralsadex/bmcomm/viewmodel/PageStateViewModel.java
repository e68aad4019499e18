package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.utils.BetterUnPeekLiveData;

public class PageStateViewModel extends AndroidViewModel {
    /**
     * Built so that null values are not allowed.
     */
    private final BetterUnPeekLiveData<Integer> pageStateLiveData = new BetterUnPeekLiveData.Builder<Integer>()
            .setAllowNullValue(false)
            .create();
    private final MutableLiveData<String> homePageIndexLiveData = new MutableLiveData<>();

    public PageStateViewModel(@NonNull Application application) {
        super(application);
    }

    public BetterUnPeekLiveData<Integer> getPageStateLiveData() {
        return pageStateLiveData;
    }

    public MutableLiveData<String> getHomePageIndexLiveData() {
        return homePageIndexLiveData;
    }

    public void notifyPageState(int state) {
        pageStateLiveData.postValue(state);
    }

    public void notifyPageHomeState(String homeIndex) {
        // The state and the tab index go to two separate holders, so observers of STATE_HOME read
        // the index from homePageIndexLiveData: the index is posted first, so it is delivered first.
        homePageIndexLiveData.postValue(homeIndex);
        pageStateLiveData.postValue(PageStateConst.STATE_HOME);
    }
}
