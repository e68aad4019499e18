/*
 * Holds two LiveData channels for a toolbar: the title bean to display and a Boolean for
 * double-click events.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmcomm.bean.TitleBean;

public class ToolbarViewModel extends AndroidViewModel {


    public ToolbarViewModel(Application application) {
        super(application);
    }

    //title
    private final MutableLiveData<TitleBean> titleLiveData = new MutableLiveData<>();

    //Toolbar双击
    private final MutableLiveData<Boolean> doubleClickLiveData = new MutableLiveData<>();

    public MutableLiveData<TitleBean> getTitleLiveData() {
        return titleLiveData;
    }
    /**
     * The same mutable instance is returned to every caller, so any caller can both set and
     * observe it.
     */
    public MutableLiveData<Boolean> getDoubleClickLiveData() {
        return doubleClickLiveData;
    }

}
