/*
 * Holds a single boolean refresh signal that callers set and observe through the getter; the view
 * model adds no logic of its own.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class RefreshViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    public RefreshViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getRefreshLiveData() {
        return refreshLiveData;
    }
}
