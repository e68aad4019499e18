/*
 * Loads payment data for an order through PayOrderRepository and publishes it as LiveData.
 * toOrderPayDataData fetches the pay order and derives a payment countdown from its end time, and
 * payWaysData fetches the available pay ways. repository is null until initRepository runs, so
 * both requests depend on that call happening first. Pay-order failures go to cancelFailureData
 * and pay-way failures go to failureData, which keeps the two error paths apart for observers.
 */
package com.ralsadex.bmorder.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.bmorder.model.bean.PayWaysEntity;
import com.ralsadex.bmorder.model.bean.origin.ToPayOrderBean;
import com.ralsadex.bmorder.model.repository.PayOrderRepository;

import java.util.Date;

public class PayOrderViewModel extends BaseViewModel {
    private PayOrderRepository repository;
    private final MutableLiveData<ToPayOrderBean.DataBean> toPayOrderData = new MutableLiveData<>();
    /**
     * Set only when the order has a payEndTime; the value is whatever DateUtils.stringTimeSub
     * returns for the end time minus the server's current time.
     */
    private final MutableLiveData<Long> countDownTime = new MutableLiveData<>();
    private final MutableLiveData<PayWaysEntity> payWaysData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> cancelFailureData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> failureData = new MutableLiveData<>();

    public PayOrderViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        repository = new PayOrderRepository(owner);
    }

    public void toOrderPayDataData(String orderNo, String payChannel) {
        repository.toOrderPay(orderNo, payChannel, new LoadCallback<ToPayOrderBean>() {
            @Override
            public void onLoadSuccess(ToPayOrderBean bean) {
                // A response without data posts nothing at all: no data, no countdown and no
                // failure.
                if (bean.getData() == null) {
                    return;
                }
                toPayOrderData.setValue(bean.getData());
                ToPayOrderBean.DataBean.OrderBean orderBean = bean.getData().getOrder();

                // An empty or null payEndTime skips the countdown and leaves countDownTime holding
                // its previous value.
                if (!TextUtils.isEmpty(orderBean.getPayEndTime())) {
                    String date1 = DateUtils.getTimeYmdHms(orderBean.getPayEndTime());
                    // Uses the server-reported current time rather than the device clock, so the
                    // countdown does not depend on the phone's time setting.
                    String date2 = DateUtils.getTimeYmdHms(orderBean.getSystemNowTime());
                    long payEndTime = DateUtils.stringTimeSub(date1, date2);
                    countDownTime.setValue(payEndTime);
                }
            }

            @Override
            public void onLoadFailed(Throwable failure) {
                // Pay-order load errors reach observers only through getCancelFailureData, never
                // through getFailureData.
                cancelFailureData.setValue(failure);
            }
        });
    }


    public void payWaysData(String orderNo) {
        repository.payWays(orderNo, new LoadCallback<PayWaysEntity>() {
            @Override
            public void onLoadSuccess(PayWaysEntity bean) {
                payWaysData.setValue(bean);
            }

            @Override
            public void onLoadFailed(Throwable failure) {
                failureData.setValue(failure);
            }
        });
    }

    public MutableLiveData<ToPayOrderBean.DataBean> getToPayOrderData() {
        return toPayOrderData;
    }

    public MutableLiveData<Long> getCountDownTime() {
        return countDownTime;
    }

    public MutableLiveData<PayWaysEntity> getPayWaysData() {
        return payWaysData;
    }

    public MutableLiveData<Throwable> getCancelFailureData() {
        return cancelFailureData;
    }

    public MutableLiveData<Throwable> getFailureData() {
        return failureData;
    }

}
