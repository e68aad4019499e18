/*
 * Wraps four ExchangeService calls: converting an order code, fetching a coupon detail, exchanging
 * points for a coupon, and fetching a to-be-used coupon detail. Each takes the service from
 * TclServiceApi and the schedulers from TclMainApi, observes on the main thread and passes through
 * bindLifecycle(). Each then hands the whole response to the callback without unwrapping an
 * envelope or checking a status field. In every method both success and failure reach the
 * callback, so all feedback to the user is left to the caller.
 */
package com.ralsadex.bmservice.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmcomm.bean.PointExchangeBean;
import com.ralsadex.bmservice.model.bean.CouponDetail;
import com.ralsadex.bmservice.model.bean.ExchangeBean;
import com.ralsadex.bmservice.model.bean.UsedShareDetail;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExchangeRepository extends LifecycleRepository {

    public ExchangeRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Hits the same convert endpoint as CouponRepository.pointsConvert, but the service method
     * here parses the full body as an ExchangeBean instead of as an envelope.
     */
    public void exchange(String orderCode, LoadCallback<ExchangeBean> callback) {
        TclServiceApi.getService(ExchangeService.class).exchange(orderCode)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ExchangeBean>() {
                    @Override
                    public void onSuccess(ExchangeBean data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * couponId fills the pointCoupinId path segment of the detail URL.
     */
    public void queryCouponDetail(String couponId, LoadCallback<CouponDetail> callback) {
        TclServiceApi.getService(ExchangeService.class).couponDetail(couponId)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<CouponDetail>() {
                    @Override
                    public void onSuccess(CouponDetail data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * Both success and failure are forwarded to loadCallback.
     */
    public void pointExchange(String id, LoadCallback<PointExchangeBean> loadCallback) {
        // id becomes a path segment, and Retrofit rejects a null path value, so id has to be
        // non-null.
        TclServiceApi.getService(ExchangeService.class).couponExchange(id)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<PointExchangeBean>() {
                    @Override
                    public void onSuccess(PointExchangeBean data) {
                        loadCallback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadCallback.onLoadFailed(e);
                    }
                });
    }

    /**
     * The response is delivered as it arrives, even when its code is not "1"; callers decide with
     * UsedShareDetail.success() and canSend(). Both ids are sent as query parameters of a POST.
     */
    public void toBeUsedDetail(String uuid, String couponTypeUuid, LoadCallback<UsedShareDetail> loadCallback) {
        TclServiceApi.getService(ExchangeService.class).toBeUsedDetail(uuid, couponTypeUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<UsedShareDetail>() {
                    @Override
                    public void onSuccess(UsedShareDetail data) {
                        loadCallback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadCallback.onLoadFailed(e);
                    }
                });
    }
}
