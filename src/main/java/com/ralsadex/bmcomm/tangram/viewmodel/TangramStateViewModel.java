/*
 * Holds six LiveData channels that let several screens or cells exchange Tangram page events
 * through one shared view model. It has no logic of its own, and each getter hands out the mutable
 * object, so any holder can both post and observe.
 */
package com.ralsadex.bmcomm.tangram.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.utils.UnPeekLiveData;
import com.ralsadex.bmcomm.tangram.bean.CouponCellRefresh;
import com.ralsadex.bmcomm.tangram.bean.VipRefreshData;

public class TangramStateViewModel extends AndroidViewModel {
    /**
     * Created as UnPeekLiveData, unlike the other five channels, which are plain MutableLiveData.
     */
    private final MutableLiveData<Integer> pageloadLiveData = new UnPeekLiveData<>();
    private final MutableLiveData<String> deleteData = new MutableLiveData<>();
    private final MutableLiveData<CouponCellRefresh> refreshCouponData = new MutableLiveData<>();
    private final MutableLiveData<VipRefreshData> vipRefreshLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> clickRefresh = new MutableLiveData<>();
    private final MutableLiveData<Long> activityHistory = new MutableLiveData<>();

    public TangramStateViewModel(Application application) {
        super(application);
    }


    public MutableLiveData<Integer> getPageloadLiveData() {
        return pageloadLiveData;
    }

    public MutableLiveData<String> getDeleteData() {
        return deleteData;
    }

    /**
     * The getter name differs from the field: it returns refreshCouponData.
     */
    public MutableLiveData<CouponCellRefresh> getCouponCellData() {
        return refreshCouponData;
    }

    public MutableLiveData<VipRefreshData> getVipRefreshLiveData() {
        return vipRefreshLiveData;
    }

    public MutableLiveData<String> getClickRefreshLiveData() {
        return clickRefresh;
    }

    public MutableLiveData<Long> getActivityHistory() {
        return activityHistory;
    }
}
