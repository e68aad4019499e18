/*
 * Passes the coupon the user picked to observers through postValue, which may be called from any
 * thread; values posted in quick succession collapse to the last one before delivery.
 */
package com.ralsadex.bmorder.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmcoupon.model.bean.CouponValueBean;

public class CouponSelectViewModel extends AndroidViewModel {

    private final MutableLiveData<CouponValueBean> liveData = new MutableLiveData<>();

    public CouponSelectViewModel(@NonNull Application application) {
        super(application);
    }

    public void notifyLiveData(CouponValueBean couponValueBean) {
        liveData.postValue(couponValueBean);
    }

    public MutableLiveData<CouponValueBean> getLiveData() {
        return liveData;
    }
}
