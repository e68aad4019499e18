/*
 * Holds one integer status for observers; notifyLiveData posts it with postValue, so it may be
 * called from any thread and the value reaches observers on the main thread.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class ApplyCancelViewMode extends AndroidViewModel {

    private final MutableLiveData<Integer> liveData = new MutableLiveData<>();

    public ApplyCancelViewMode(@NonNull Application application) {
        super(application);
    }

    public void notifyLiveData(int status) {
        liveData.postValue(status);
    }

    public MutableLiveData<Integer> getLiveData() {
        return liveData;
    }
}
