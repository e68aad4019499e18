/*
 * Turns a coupon-claim request into a repository call, then publishes the returned entity through
 * a LiveData and toasts its message. The repository is created in initRepository and used by
 * receiveCoupon, so that hook must have run before any claim.
 */
package com.ralsadex.bmcoupon.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcoupon.model.bean.CouponReceiveEntity;
import com.ralsadex.bmcoupon.model.repository.CouponResposiory;
import com.ralsadex.bmcoupon.util.CouponLog;

public class CouponViewModel extends BaseViewModel {
    private static final String TAG = "CouponViewModel";

    private CouponResposiory couponResposiory;
    /**
     * Final and created once, so observers registered through the getter keep receiving every
     * later result.
     */
    private final MutableLiveData<CouponReceiveEntity> receiveCouponLiveData = new MutableLiveData<>();

    public CouponViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        couponResposiory = new CouponResposiory(owner);
    }

    public MutableLiveData<CouponReceiveEntity> getReceiveCouponLiveData() {
        return receiveCouponLiveData;
    }

    public void receiveCoupon(String couponTypeUuid) {
        CouponLog.i(TAG, "real receiveCoupon, params: couponTypeUuid = " + couponTypeUuid);
        couponResposiory.receiveCoupon(couponTypeUuid, new LoadCallback<CouponReceiveEntity>() {
            @Override
            public void onLoadSuccess(CouponReceiveEntity data) {
                // setValue rather than postValue requires this callback to arrive on the main
                // thread; observers are notified before the toast, so a null result would already
                // be published when getMessage throws.
                receiveCouponLiveData.setValue(data);
                ToastPlus.showShort(data.getMessage());
            }

            @Override
            public void onLoadFailed(Throwable e) {

            }
        });
    }
}
