/*
 * Carries a boolean flag to observers; notifyLiveData uses postValue, so it may run on any thread,
 * and several quick posts before delivery leave only the last value.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class NewCouponsViewModel extends AndroidViewModel {
    private MutableLiveData<Boolean> liveData = new MutableLiveData<>();
    public NewCouponsViewModel(@NonNull Application application) {
        super(application);
    }

    public void notifyLiveData(boolean flag) {
        liveData.postValue(flag);
    }

    public MutableLiveData<Boolean> getLiveData() {
        return liveData;
    }
}
