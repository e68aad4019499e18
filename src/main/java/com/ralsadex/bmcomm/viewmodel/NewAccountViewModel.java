/*
 * Decides whether the new-user coupon entrance should show, each time UserInfoViewModel publishes
 * user info. couponEntranceData asks NewAccountRepository for coupon entrance data and writes
 * couponEntranceFlag and couponEntranceFinish into the logout_protected store. On success it also
 * sets liveData to true. On both success and failure it asks EventTransManager to refresh new-user
 * status.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.bean.CouponEntranceBean;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;
import com.ralsadex.bmcomm.model.NewAccountRepository;
import com.ralsadex.bmcomm.router.iot.EventTransManager;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.libaccount.bean.TclMnUserInfo;

import java.math.BigDecimal;

public class NewAccountViewModel extends AndroidViewModel {
    private final NewAccountRepository repository;
    private final MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    public NewAccountViewModel(@NonNull Application application) {
        super(application);
        repository = new NewAccountRepository();
    }

    public void observeGetUserInfo(UserInfoViewModel accountViewModel) {
        accountViewModel.getuserinfolivedata().observeForever(this::couponEntranceData);
    }

    public void couponEntranceData(TclMnUserInfo tclAccessInfo){
        // Signed-out or empty user info makes no request and writes nothing.
        if(tclAccessInfo == null || tclAccessInfo.data == null){
            return;
        }
        // Fetched before the request and captured by both callbacks, so both write to the same
        // store.
        Mmkv mmkv = AppMmkv.get("logout_protected", true);
        repository.couponEntrance(new LoadCallback<CouponEntranceBean>() {
            @Override
            public void onLoadSuccess(CouponEntranceBean data) {
                // A response without data returns here: neither flag is written, liveData stays
                // unchanged and no refresh event is sent.
                if(data.getData() == null){
                    return;
                }
                CommonLogUtils.d("couponEntranceData()");
                // Example: flag "1" with a total of 0 stores false, while flag "1" with a total of
                // 5.00 stores true; any other flag stores false.
                if("1".equals(data.getData().getNewUserFlag()) && data.getData().getTotalCouponAmount().compareTo(BigDecimal.ZERO) > 0) {
                    mmkv.setBool("couponEntranceFlag", true);
                }else {
                    mmkv.setBool("couponEntranceFlag", false);
                }
                liveData.setValue(true);
                mmkv.setBool("couponEntranceFinish", true);
                EventTransManager.getInstance().refreshNewUserStatus();
            }
            @Override
            public void onLoadFailed(Throwable throwable) {
                // A failure marks the check as finished with the entrance hidden, but liveData is
                // not set.
                mmkv.setBool("couponEntranceFlag", false);
                mmkv.setBool("couponEntranceFinish", true);
                EventTransManager.getInstance().refreshNewUserStatus();
            }
        });
    }

    public MutableLiveData<Boolean> getLiveData() {
        return liveData;
    }
}
