/*
 * Relays an integer position to observers through an UnPeekLiveData; notifyData posts it, so it
 * may be called off the main thread, and only the latest pending value is delivered.
 */
package com.ralsadex.bmorder.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.utils.UnPeekLiveData;

public class EmployeeDiscountsViewModel extends AndroidViewModel {

    private final MutableLiveData<Integer> liveData = new UnPeekLiveData<>();

    public EmployeeDiscountsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getLiveData() {
        return liveData;
    }

    public void notifyData(Integer position) {
        liveData.postValue(position);
    }
}
