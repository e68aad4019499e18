/*
 * Holds four Boolean LiveData channels and no logic of its own. Callers set and observe the values
 * through the getters; nothing in this class reads or writes them. initRepository is empty because
 * there is no repository to create.
 */
package com.ralsadex.bmprodetail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;

public class VideoViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> playLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> pauseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> releaseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> controlStateLiveData = new MutableLiveData<>();

    public VideoViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(@NonNull LifecycleOwner owner) {

    }

    public MutableLiveData<Boolean> getPlayLiveData() {
        return playLiveData;
    }

    public MutableLiveData<Boolean> getPauseLiveData() {
        return pauseLiveData;
    }

    public MutableLiveData<Boolean> getReleaseLiveData() {
        return releaseLiveData;
    }

    public MutableLiveData<Boolean> getControlStateLiveData() {
        return controlStateLiveData;
    }
}
