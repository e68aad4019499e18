/*
 * Redeems a coupon code through CouponExchangeRepository and splits the outcome across two
 * LiveData. The Boolean result goes to one on success, and an error string from either a server
 * message error or a thrown failure goes to the other. The repository exists only after
 * initRepository runs.
 */
package com.ralsadex.bmservice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmservice.interfaces.LoadErrorCallback;
import com.ralsadex.bmservice.model.repository.CouponExchangeRepository;

public class CouponExchangeViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> couponLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorLiveData =  new MutableLiveData<>();

    CouponExchangeRepository exchangeRepository;

    public CouponExchangeViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getCouponLiveData() {
        return couponLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Both error paths feed errorLiveData. A message error posts the server's msg, and a failure
     * posts the throwable's message, which is null for exceptions built without one.
     */
    public void getCoupon(String code) {
        exchangeRepository.getCoupon(code, new LoadErrorCallback<Boolean>() {
            @Override
            public void onLoadSuccess(Boolean result) {
                couponLiveData.postValue(result);
            }

            @Override
            public void onLoadMsgError(String code, String msg) {
                errorLiveData.postValue(msg);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                errorLiveData.postValue(throwable.getMessage());
            }
        });
    }

    @Override
    public void initRepository(LifecycleOwner lifecycleOwner) {
       exchangeRepository = new CouponExchangeRepository(lifecycleOwner);
    }
}
