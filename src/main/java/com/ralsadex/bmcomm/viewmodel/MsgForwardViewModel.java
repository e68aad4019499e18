/*
 * Holds one UnPeekLiveData of MessageBean.MessageList that other components both set and observe
 * through the getter; the view model itself adds no logic.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ralsadex.bmbase.utils.UnPeekLiveData;
import com.ralsadex.bmcomm.bean.MessageBean;

public class MsgForwardViewModel extends AndroidViewModel {

    private final UnPeekLiveData<MessageBean.MessageList> MsgForwardLiveData = new UnPeekLiveData<>();

    public MsgForwardViewModel(@NonNull Application application) {
        super(application);
    }

    public UnPeekLiveData<MessageBean.MessageList> getMsgForwardLiveData() {
        return MsgForwardLiveData;
    }
}
