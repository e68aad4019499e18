/*
 * Loads the detail of an online movie coupon and activates it, in both cases by posting a
 * MovieRequest built from the coupon type uuid to ExchangeService. The main-thread switch comes
 * before the envelope is unwrapped, so getData and every later step run on the main thread.
 * requestMovieDetail forwards both outcomes unchanged, while activeMovieVip turns server error
 * codes into messages for the user.
 */
package com.ralsadex.bmservice.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.frame.ServiceObjData;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmservice.model.bean.CouponMovieEntity;
import com.ralsadex.bmservice.model.bean.CouponMovieResultEntity;
import com.ralsadex.bmservice.model.bean.MovieRequest;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CouponMovieRepository extends LifecycleRepository {

    public CouponMovieRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Each detail passes through dealCustomData before onSuccess, so the callback always receives
     * the processed entity. Because of the earlier observeOn, this processing runs on the main
     * thread.
     */
    public void requestMovieDetail(String couponTypeUuid, LoadCallback<CouponMovieEntity> loadCallback) {
        TclServiceApi.getService(ExchangeService.class).requestMovieDetail(new MovieRequest(couponTypeUuid))
                .compose(TclServiceApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ServiceObjData::getData)
                .doOnNext(CouponMovieEntity::dealCustomData)
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<CouponMovieEntity>() {
                    @Override
                    public void onSuccess(CouponMovieEntity data) {
                        loadCallback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadCallback.onLoadFailed(e);
                    }
                });
    }

    public void activeMovieVip(String couponTypeUuid, LoadCallback<CouponMovieResultEntity> loadCallback) {
        TclServiceApi.getService(ExchangeService.class).activeMovieVip(new MovieRequest(couponTypeUuid))
                .compose(TclServiceApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ServiceObjData::getData)
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<CouponMovieResultEntity>() {
                    @Override
                    public void onSuccess(CouponMovieResultEntity data) {
                        loadCallback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onErrorMsg(int code, String msg, String origin) {
                        // super runs first, so the base observer's own error handling still
                        // happens before the message is replaced.
                        super.onErrorMsg(code, msg, origin);

                        Throwable t;
                        // Replaces the server's message with one of two fixed ones. Codes 1002 and
                        // 1003 give "network connection error, please retry", and any other code,
                        // for example 500, gives "request failed, please try again later".
                        if (code == 1003 || code == 1002)
                            t = new Throwable("网络连接异常，请重试");
                        else
                            t = new Throwable("请求失败，请稍后再试");
                        loadCallback.onLoadFailed(t);
                    }
                });
    }
}
