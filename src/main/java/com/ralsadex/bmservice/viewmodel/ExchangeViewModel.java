/*
 * Drives coupon exchange screens through ExchangeRepository. Code exchange, coupon detail lookup,
 * points exchange and a to-be-used share detail each write to their own LiveData. The first three
 * report failures into one shared error LiveData, so its observer cannot tell which request
 * failed, while the share detail has its own shareError. All updates use setValue, which LiveData
 * accepts only on the main thread, so repository callbacks must arrive there. The repository is
 * null until initRepository runs.
 */
package com.ralsadex.bmservice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.bean.PointExchangeBean;
import com.ralsadex.bmservice.model.bean.CouponDetail;
import com.ralsadex.bmservice.model.bean.ExchangeBean;
import com.ralsadex.bmservice.model.bean.UsedShareDetail;
import com.ralsadex.bmservice.model.repository.ExchangeRepository;

public class ExchangeViewModel extends BaseViewModel {

    private ExchangeRepository repository;

    /**
     * Holds the latest successful result of exchange.
     */
    private final MutableLiveData<ExchangeBean> liveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();
    private final MutableLiveData<CouponDetail> couponDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<PointExchangeBean> pointExchangeLiveData = new MutableLiveData<>();
    private final MutableLiveData<UsedShareDetail> usedShareLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> shareError = new MutableLiveData<>();
    private final MutableLiveData<String> refreshLiveData = new MutableLiveData<>();

    public ExchangeViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ExchangeBean> getLiveData() {
        return liveData;
    }

    public MutableLiveData<UsedShareDetail> getUsedShareLiveData(){
        return usedShareLiveData;
    }

    public MutableLiveData<Throwable> getShareError() {
        return shareError;
    }

    public MutableLiveData<PointExchangeBean> getPointExchangeLiveData() {
        return pointExchangeLiveData;
    }

    public MutableLiveData<String> getRefreshLiveData() {
        return refreshLiveData;
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }

    public MutableLiveData<CouponDetail> getCouponDetailLiveData() {
        return couponDetailLiveData;
    }

    /**
     * Sets the LiveData before calling the optional callback, on both success and failure, so
     * observers already hold the new value when the callback runs. A null callback skips only that
     * second step.
     */
    public void exchange(String code,LoadCallback<ExchangeBean> callback){
        repository.exchange(code, new LoadCallback<ExchangeBean>() {
            @Override
            public void onLoadSuccess(ExchangeBean bean){
                liveData.setValue(bean);
                if (callback != null) {
                    callback.onLoadSuccess(bean);
                }
            }

            @Override
            public void onLoadFailed(Throwable throwable){
                error.setValue(throwable);
                if (callback != null) {
                    callback.onLoadFailed(throwable);
                }
            }
        });
    }

    /**
     * Success fills couponDetailLiveData, and failure goes to the shared error LiveData.
     */
    public void queryCouponDetail(String code){
        repository.queryCouponDetail(code, new LoadCallback<CouponDetail>() {
            @Override
            public void onLoadSuccess(CouponDetail couponDetail) {
                couponDetailLiveData.setValue(couponDetail);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                error.setValue(throwable);
            }
        });
    }

    /**
     * Exchanges points against the given code. Success fills pointExchangeLiveData, and failure
     * goes to the shared error LiveData.
     */
    public void pointExchange(String  code){
        repository.pointExchange(code, new LoadCallback<PointExchangeBean>() {
            @Override
            public void onLoadSuccess(PointExchangeBean pointExchangeBean) {
                pointExchangeLiveData.setValue(pointExchangeBean);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                error.setValue(throwable);
            }
        });
    }

    /**
     * Needs both the coupon code and an order id. Failures land in shareError, not in the shared
     * error LiveData.
     */
    public void toBeUsedDetail(String couponCode,String orderId){
        repository.toBeUsedDetail(couponCode, orderId, new LoadCallback<UsedShareDetail>() {
            @Override
            public void onLoadSuccess(UsedShareDetail usedShareDetail){
                usedShareLiveData.setValue(usedShareDetail);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                shareError.setValue(throwable);
            }
        });
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        repository = new ExchangeRepository(lifecycleOwner);
    }
}
