/*
 * An AndroidViewModel that holds one Boolean LiveData; callers both observe and set it through the
 * single getter, which returns the mutable instance itself.
 */
package com.ralsadex.bmbase.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class LoadsirViewModel extends AndroidViewModel {

    /**
     * 用来控制LoadSir错误页面的重新加载
     */
    private final MutableLiveData<Boolean> reloadLiveData = new MutableLiveData<>();

    public LoadsirViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getReloadLiveData() {
        return reloadLiveData;
    }
}
