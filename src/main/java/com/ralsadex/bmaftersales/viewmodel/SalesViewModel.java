package com.ralsadex.bmaftersales.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmaftersales.model.bean.ApplySalesListEntity;
import com.ralsadex.bmaftersales.model.bean.OrderSalesEntity;
import com.ralsadex.bmaftersales.model.bean.SalesDetailEntity;
import com.ralsadex.bmaftersales.model.bean.origin.AfterSaleCancelBean;
import com.ralsadex.bmaftersales.model.bean.origin.AfterSaleListBean;
import com.ralsadex.bmaftersales.model.repository.SalesRepository;
import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;

import java.util.List;

/**
 * The after-sales list and detail pages: a page of records, one record with its products, and the
 * cancel of an application. A failed request posts its error (the server's code as message).
 */
public class SalesViewModel extends BaseViewModel {

    private final MutableLiveData<List<ApplySalesListEntity>> applySalesListData = new MutableLiveData<>();

    private final MutableLiveData<AfterSaleListBean.DataListBean> afterSalesDetailData = new MutableLiveData<>();

    private final MutableLiveData<List<OrderSalesEntity>> orderSalesListDetailData = new MutableLiveData<>();

    private final MutableLiveData<Throwable> failureData = new MutableLiveData<>();

    private final MutableLiveData<AfterSaleCancelBean> afterSaleCancelData = new MutableLiveData<>();

    private final MutableLiveData<Throwable> afterSaleCancelFailureData = new MutableLiveData<>();

    private SalesRepository repository;

    public SalesViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        repository = new SalesRepository(owner);
    }

    public void afterSaleListData(String pageShow, String nowPage) {
        repository.afterSaleList(pageShow, nowPage, new LoadCallback<List<ApplySalesListEntity>>() {
            @Override
            public void onLoadSuccess(List<ApplySalesListEntity> list) {
                applySalesListData.setValue(list);
            }

            @Override
            public void onLoadFailed(Throwable t) {
                failureData.setValue(t);
            }
        });
    }

    /** The record first, then its products, so the detail page has the record when the products arrive. */
    public void afterSaleDetailData(String orderId, String afterServiceNo) {
        repository.afterSaleDetail(orderId, afterServiceNo, new LoadCallback<SalesDetailEntity>() {
            @Override
            public void onLoadSuccess(SalesDetailEntity entity) {
                afterSalesDetailData.setValue(entity.getDataListBean());
                orderSalesListDetailData.setValue(entity.getOrderSalesBeanList());
            }

            @Override
            public void onLoadFailed(Throwable t) {
                failureData.setValue(t);
            }
        });
    }

    public void afterSaleCancelData(String serviceUuid, String orderDetailId, String cancelContent, String cancelReason) {
        repository.afterSaleCancel(serviceUuid, orderDetailId, cancelContent, cancelReason, new LoadCallback<AfterSaleCancelBean>() {
            @Override
            public void onLoadSuccess(AfterSaleCancelBean bean) {
                afterSaleCancelData.setValue(bean);
            }

            @Override
            public void onLoadFailed(Throwable t) {
                afterSaleCancelFailureData.setValue(t);
            }
        });
    }

    public MutableLiveData<List<ApplySalesListEntity>> getApplySalesListData() {
        return applySalesListData;
    }

    public MutableLiveData<AfterSaleListBean.DataListBean> getAfterSalesDetailData() {
        return afterSalesDetailData;
    }

    public MutableLiveData<List<OrderSalesEntity>> getOrderSalesListDetailData() {
        return orderSalesListDetailData;
    }

    public MutableLiveData<Throwable> getFailureData() {
        return failureData;
    }

    public MutableLiveData<AfterSaleCancelBean> getAfterSaleCancelData() {
        return afterSaleCancelData;
    }

    public MutableLiveData<Throwable> getAfterSaleCancelFailureData() {
        return afterSaleCancelFailureData;
    }
}
