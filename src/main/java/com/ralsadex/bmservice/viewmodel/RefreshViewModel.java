/*
 * Holds two UnPeekLiveData signals shared between screens. One carries an Integer that asks for a
 * tab refresh, and the other a Boolean marking that loading has ended. There is no repository, so
 * initRepository has nothing to set up.
 */
package com.ralsadex.bmservice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.utils.UnPeekLiveData;

public class RefreshViewModel extends BaseViewModel {

    // 用以监听是否需要刷新数据
    UnPeekLiveData<Integer> refreshTabLiveData = new UnPeekLiveData<>();

    // 监听数据是否加载结束
    UnPeekLiveData<Boolean> loadDataComplete = new UnPeekLiveData<>();

    public RefreshViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {

    }

    public UnPeekLiveData<Integer> getRefreshTabLiveData() {
        return refreshTabLiveData;
    }

    /**
     * Replacing either instance leaves observers on the old one, and they receive nothing posted
     * to the new one.
     */
    public void setRefreshTabLiveData(UnPeekLiveData<Integer> refreshTabLiveData) {
        this.refreshTabLiveData = refreshTabLiveData;
    }

    public UnPeekLiveData<Boolean> getLoadDataComplete() {
        return loadDataComplete;
    }

    public void setLoadDataComplete(UnPeekLiveData<Boolean> loadDataComplete) {
        this.loadDataComplete = loadDataComplete;
    }

}
