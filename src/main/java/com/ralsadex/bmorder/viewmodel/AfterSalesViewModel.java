/*
 * Requests a refund entry for one order line through AfterSalesRepository and reports the outcome
 * on two LiveData streams. An empty string on toOrderRefundData signals success, and a failure's
 * Throwable goes to failureData. initRepository has to run before toOrderRefundData, since
 * repository is only assigned there.
 */
package com.ralsadex.bmorder.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmorder.model.bean.origin.ToOrderRefundBean;
import com.ralsadex.bmorder.model.repository.AfterSalesRepository;

public class AfterSalesViewModel extends BaseViewModel {
    private final MutableLiveData<String> toOrderRefundData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> failureData = new MutableLiveData<>();

    private AfterSalesRepository repository;

    public AfterSalesViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner owner){
        repository = new AfterSalesRepository(owner);
    }

    public void toOrderRefundData(String orderUuid,String skuId,String cover,String title,int num){
        // The uuid joins sku and quantity with a dash, so sku A1 with num 2 sends "A1-2".
        String uuid = skuId+"-"+num;
        repository.toOrderRefund(orderUuid, skuId, cover, title, uuid, new LoadCallback<ToOrderRefundBean>() {
            @Override
            public void onLoadSuccess(ToOrderRefundBean data) {
                // A success response with null data posts nothing, so observers of neither stream
                // hear about it.
                if (data.getData() == null) {
                    return;
                }
                toOrderRefundData.setValue("");
            }
            @Override
            public void onLoadFailed(Throwable throwable) {
                failureData.setValue(throwable);
            }
        });
    }

    public MutableLiveData<String> getToOrderRefundData() {
        return toOrderRefundData;
    }

    public MutableLiveData<Throwable> getFailureData() {
        return failureData;
    }
}
