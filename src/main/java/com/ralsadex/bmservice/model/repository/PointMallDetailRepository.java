/*
 * Issues the points-mall requests of VipService and hands the unwrapped results to caller
 * callbacks. Every method follows one chain: get the service from TclServiceApi, apply its shared
 * schedulers, unwrap the response, switch to the Android main thread, pass through the lifecycle
 * binding built from the constructor's owner, and subscribe with a BaseResultObserver whose
 * overrides decide what the caller hears. The methods share no state beyond that owner, so they
 * can be called in any order.
 */
package com.ralsadex.bmservice.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.ServiceObjData;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmservice.interfaces.LoadErrorCallback;
import com.ralsadex.bmservice.model.bean.PointsCommodityBean;
import com.ralsadex.bmservice.model.bean.PointsExchangeEntity;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PointMallDetailRepository extends LifecycleRepository {
    /**
     * The owner goes to the base class, which supplies the bindLifecycle() transformer that every
     * request below passes through.
     */
    public PointMallDetailRepository(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Converts the raw PointsCommodityBean into the shared PointsCommodityEntity through
     * ParseData. Unlike the other methods here, this one reports all three outcomes to the
     * callback: success, a thrown failure and a server error message.
     */
    public void loadPointsMallDetail(String id, final LoadErrorCallback<PointsCommodityEntity> callback) {
        TclServiceApi.getService(VipService.class)
                .getPointsMallDetail(id)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .map(response -> PointsCommodityBean.ParseData(response.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<PointsCommodityEntity>() {
                    @Override
                    public void onSuccess(PointsCommodityEntity entity) {
                        callback.onLoadSuccess(entity);
                    }

                    @Override
                    public void onFailure(Throwable e) { callback.onLoadFailed(e); }

                    @Override
                    public void onErrorMsg(int errorCode, String msgTitle, String message) {
                        // The base handling runs first, then the caller also receives the title
                        // and message.
                        super.onErrorMsg(errorCode, msgTitle, message);
                        callback.onLoadMsgError(msgTitle,message);
                    }
                });
    }

    /**
     * Asks the server whether goodsId can be exchanged now and delivers the CheckExchangeEntity on
     * success.
     */
    public void loadExchangeStatus(String goodsId, final LoadErrorCallback<PointsCommodityEntity.CheckExchangeEntity> callback) {
        TclServiceApi.getService(VipService.class)
                .checkExchangeStatus(goodsId)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .map(ServiceObjData::getData)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<PointsCommodityEntity.CheckExchangeEntity>() {
                    @Override
                    public void onSuccess(PointsCommodityEntity.CheckExchangeEntity checkExchangeEntity) { callback.onLoadSuccess(checkExchangeEntity); }

                    // Thrown failures stop here; the callback is not called for them.
                    @Override
                    public void onFailure(Throwable e) { }

                    @Override
                    public void onErrorMsg(int errorCode, String msgTitle, String message) {
                        super.onErrorMsg(errorCode, msgTitle, message);
                        // Only error code 1007 is forwarded to the callback; any other code shows
                        // the server message as a short toast and the callback hears nothing. For
                        // example, code 500 toasts, while 1007 calls onLoadMsgError.
                        if (errorCode!=1007){
                            ToastPlus.showShort(message);
                        }else {
                            callback.onLoadMsgError( msgTitle, message);
                        }
                    }
                });
    }

    /**
     * Sends a one-shot event with the given source and ignores the outcome, since both handlers
     * are empty and nothing returns to the caller. The subscribe call is what actually sends the
     * request, because a Retrofit Observable does nothing until subscribed.
     */
    public void aboutApplets(String source){
        TclServiceApi.getService(VipService.class)
                .aboutApplets(source)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ServiceObjData<Object>>() {
                    @Override
                    public void onSuccess(ServiceObjData<Object> bean) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });

    }

    /**
     * Submits the exchange of goodsId with the given total and type, both passed through unchanged
     * as strings, and delivers the PointsExchangeEntity on success.
     */
    public void integralExchange(String goodsId, String total,final String type, final LoadErrorCallback<PointsExchangeEntity> callback) {
        TclServiceApi.getService(VipService.class)
                .integralExchange(goodsId, total,type)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .map(ServiceObjData::getData)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<PointsExchangeEntity>() {
                    @Override
                    public void onSuccess(PointsExchangeEntity pointsExchangeEntity) {
                        callback.onLoadSuccess(pointsExchangeEntity);
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String msgTitle, String message) {
                        super.onErrorMsg(errorCode, msgTitle, message);
                        // Same split as in loadExchangeStatus: code 1007 goes to the callback, and
                        // every other code becomes a toast.
                        if (errorCode!=1007){
                            ToastPlus.showShort(message);
                        }else {
                            callback.onLoadMsgError( msgTitle, message);
                        }
                    }

                    // Failures are not reported to the callback here either.
                    @Override
                    public void onFailure(Throwable e) {
                    }

                });
    }

}
