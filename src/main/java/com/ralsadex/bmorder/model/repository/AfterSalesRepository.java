/*
 * Sends an order refund request through OrderListService and passes either the result or the error
 * message to a LoadCallback. The request runs on the schedulers from TclMainApi, and its results
 * are observed on the Android main thread. The subscription is bound through bindLifecycle to the
 * LifecycleOwner given to the constructor.
 */
package com.ralsadex.bmorder.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmorder.model.bean.origin.ToOrderRefundBean;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AfterSalesRepository extends LifecycleRepository {
    public AfterSalesRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * The five strings go unchanged to OrderListService.toOrderRefund. Both the success path and
     * the error-message path invoke callback on the main thread, so it must not be null.
     */
    public void toOrderRefund(String orderId,String redundType,String redundProdIds, String refundFee, String redundDesc, LoadCallback<ToOrderRefundBean> callback){
        TclMainApi.getService(OrderListService.class)
                .toOrderRefund(orderId, redundType, redundProdIds,refundFee,redundDesc)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ToOrderRefundBean>() {
                    // On an error reply the message is shown as a short toast and then wrapped in
                    // a new Throwable for onLoadFailed, so the callback receives only the message
                    // text, not the code or the title.
                    @Override
                    public void onErrorMsg(int code, String title, String message) {
                        super.onErrorMsg(code, title, message);
                        ToastPlus.showShort(message);
                        callback.onLoadFailed(new Throwable(message));
                    }


                    @Override
                    public void onSuccess(ToOrderRefundBean baseData) {
                        callback.onLoadSuccess(baseData);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }


                });

    }
}
