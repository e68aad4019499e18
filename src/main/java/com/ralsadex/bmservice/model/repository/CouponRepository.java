/*
 * Converts a points order code and loads one page of coupon lists, both through ExchangeService,
 * taking the service from TclServiceApi and the schedulers from TclMainApi. getCoupons reshapes
 * the raw lists into view entities before switching to the main thread for delivery.
 */
package com.ralsadex.bmservice.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.frame.ServiceObjData;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmservice.model.bean.CouponEntity;
import com.ralsadex.bmservice.model.bean.ToBeCouponEntity;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CouponRepository extends LifecycleRepository {

    public CouponRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * The callback is a raw LoadCallback, so the unwrapped data is passed on as an untyped Object.
     * The envelope is unwrapped inside onSuccess rather than with map, so null data does not fail
     * the stream.
     */
    public void pointsConvert(String orderCode, LoadCallback callback) {
        TclServiceApi.getService(ExchangeService.class).pointsConvert(orderCode)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ServiceObjData<Object>>() {
                    @Override
                    public void onSuccess(ServiceObjData<Object> data) {
                        callback.onLoadSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    public void getCoupons(int index, int pageNo, LoadCallback<ToBeCouponEntity> callback) {
        TclServiceApi.getService(ExchangeService.class).getCoupons(index, pageNo)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(ServiceObjData::getData)
                .flatMap(bean -> {
                    // Builds one ToBeCouponEntity per response in two ordered passes. First the
                    // use-coupon list is converted and set; then a map drops that list and
                    // switches to the exchange-coupon list, which is converted and set, and the
                    // filled entity is emitted. An empty list gives an empty converted list
                    // because toList still emits, while a null list makes fromIterable fail the
                    // stream.
                    ToBeCouponEntity entity = new ToBeCouponEntity();
                    return Observable.fromIterable(bean.getUseCouponList())
                            .map(CouponEntity::toViewEntity)
                            .toList()
                            .toObservable()
                            .doOnNext(entity::setUseCouponList)
                            .map(list -> bean.getExchangeCouponList())
                            .flatMap(Observable::fromIterable)
                            .map(CouponEntity::toViewEntity)
                            .toList()
                            .toObservable()
                            .doOnNext(entity::setExchangeCouponList)
                            .map(list -> entity);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ToBeCouponEntity>() {
                    @Override
                    public void onSuccess(ToBeCouponEntity data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }
}
