/*
 * Redeems a coupon code through VipService on the TclMainApi client. It splits the outcome three
 * ways on a LoadErrorCallback: success, a message error from the server, or a thrown failure.
 */
package com.ralsadex.bmservice.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmservice.interfaces.LoadErrorCallback;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CouponExchangeRepository extends LifecycleRepository {

    public CouponExchangeRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void getCoupon(String cdKey, LoadErrorCallback<Boolean> errorCallback) {
        TclMainApi.getService(VipService.class).getCoupon(cdKey)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    // A response that arrives still carries its own status. isSuccess() decides
                    // between reporting true and passing the response's code and message to
                    // onLoadMsgError.
                    @Override
                    public void onSuccess(BaseJsonData data) {
                        if (data.isSuccess()) {
                            errorCallback.onLoadSuccess(true);
                        } else {
                            errorCallback.onLoadMsgError(data.getCode(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        errorCallback.onLoadFailed(e);
                    }

                    // Runs the base handling first, then forwards msg and origin; the numeric code
                    // is not passed on.
                    @Override
                    public void onErrorMsg(int code, String msg, String origin) {
                        super.onErrorMsg(code, msg, origin);
                        errorCallback.onLoadMsgError(msg, origin);
                    }
                });
    }
}
