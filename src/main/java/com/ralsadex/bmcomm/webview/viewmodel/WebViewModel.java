package com.ralsadex.bmcomm.webview.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmcomm.webview.base.WebRightIconStatuBean;
import com.ralsadex.bmcomm.webview.base.WebShardBean;
import com.ralsadex.bmcomm.webview.repository.WebShareRepository;

/**
 * State of the H5 page: the loading dialog, the title bar's share icon (set by the page's JS) and
 * the share info fetched for it. A failed share request gives null.
 */
public class WebViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> showProgressLiveData = new MutableLiveData<>();
    private final MutableLiveData<WebRightIconStatuBean> webRightIconStatu = new MutableLiveData<>();
    private final MutableLiveData<WebShardBean> shareInfo = new MutableLiveData<>();
    private WebShareRepository repository;

    public WebViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        repository = new WebShareRepository(lifecycleOwner);
    }

    public MutableLiveData<Boolean> getShowProgressLiveData() {
        return showProgressLiveData;
    }

    public MutableLiveData<WebRightIconStatuBean> getWebRightIconStatu() {
        return webRightIconStatu;
    }

    public MutableLiveData<WebShardBean> getShareInfo() {
        return shareInfo;
    }

    public void requestShareInfo() {
        repository.requestShareInfo(bean -> {
            shareInfo.setValue(bean);
            return null;
        }, e -> {
            shareInfo.setValue(null);
            return null;
        });
    }
}
