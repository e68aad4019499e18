/*
 * Fetches express-trace data for an order through LogisticsService and returns results through a
 * LoadCallback. Each method builds the Retrofit Observable and applies TclMainApi's schedulers. It
 * then moves delivery to the Android main thread, binds the subscription through the base class's
 * bindLifecycle, and subscribes with a BaseResultObserver. The list call passes the whole response
 * bean to the callback. The detail call first unwraps the JsonObjData envelope with map, so only
 * the DataBean reaches the observer.
 */
package com.ralsadex.bmlogistics.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LogisticsRepository extends LifecycleRepository {

    public LogisticsRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 物流轨迹列表
     */
    public void allExpressTrace(String orderId, LoadCallback<GetAllExpressTraceBean> callback) {
        LogisticsService logisticsService = TclMainApi.getService(LogisticsService.class);

        Observable<GetAllExpressTraceBean> pageObservable = logisticsService.getAllExpressTrace(orderId);

        // observeOn(mainThread) comes after the scheduler composition, so onSuccess and
        // onErrorMsg, and therefore the callback, run on the UI thread. The subscription goes
        // through bindLifecycle, which belongs to the base class built on the LifecycleOwner given
        // to the constructor.
        pageObservable.compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(new BaseResultObserver<GetAllExpressTraceBean>() {
            @Override
            public void onSuccess(final GetAllExpressTraceBean response) {

                callback.onLoadSuccess(response);
            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onErrorMsg(int code, String errorMsg, String toastMessage) {
                super.onErrorMsg(code, errorMsg, toastMessage);
                // The base handling runs first, then the caller receives only toastMessage,
                // wrapped as the Throwable message. The code and errorMsg are not passed on.
                callback.onLoadFailed(new Throwable(toastMessage));
            }
        });
    }

    /**
     * 物流轨迹详情
     */
    public void detailExpressTrace(String orderId, String deliveryUuid, LoadCallback<GetAllExpressTraceBean.DataBean> callback) {
        LogisticsService logisticsService = TclMainApi.getService(LogisticsService.class);

        // map(JsonObjData::getData) strips the envelope, so the observer and the callback are
        // typed on DataBean rather than on the wrapper.
        Observable<GetAllExpressTraceBean.DataBean> pageObservable = logisticsService.getDetailExpressTrace(orderId, deliveryUuid).compose(TclMainApi.getInstance().applySchedulers())
                .map(JsonObjData::getData);

        pageObservable.observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(new BaseResultObserver<GetAllExpressTraceBean.DataBean>() {
            @Override
            public void onSuccess(final GetAllExpressTraceBean.DataBean response) {

                callback.onLoadSuccess(response);
            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onErrorMsg(int code, String errorMsg, String toastMessage) {
                super.onErrorMsg(code, errorMsg, toastMessage);
                callback.onLoadFailed(new Throwable(toastMessage));
            }
        });
    }
}
