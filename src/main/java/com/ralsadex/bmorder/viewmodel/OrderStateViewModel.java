/*
 * Shares an order status between observers: notifyOrderState posts an OrderStatusBean and
 * observers of getOrderStateLiveData receive it.
 */
package com.ralsadex.bmorder.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.utils.UnPeekLiveData;
import com.ralsadex.bmorder.model.bean.OrderStatusBean;

/**
 * 订单数据传递
 */
public class OrderStateViewModel extends AndroidViewModel {

    private final MutableLiveData<OrderStatusBean> orderStateLiveData = new UnPeekLiveData<>();

    public OrderStateViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<OrderStatusBean> getOrderStateLiveData() {
        return orderStateLiveData;
    }

    /**
     * postValue may be called from any thread; observers get the value later on the main thread,
     * and if several posts arrive before then, only the last is delivered.
     */
    public void notifyOrderState(OrderStatusBean orderStatusBean) {
        orderStateLiveData.postValue(orderStatusBean);
    }
}
