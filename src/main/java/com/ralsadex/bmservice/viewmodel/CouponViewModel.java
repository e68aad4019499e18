/*
 * Loads paged coupon lists and converts points into coupons through CouponRepository, passing
 * every outcome on to an optional caller callback. Pages after the first are merged into the
 * entity already held in couponLiveData, so that LiveData builds up the full list across pages.
 * couponLoadStatusLiveData records whether the latest page load succeeded.
 */
package com.ralsadex.bmservice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.utils.UnPeekLiveData;
import com.ralsadex.bmservice.model.bean.ToBeCouponEntity;
import com.ralsadex.bmservice.model.repository.CouponRepository;

public class CouponViewModel extends BaseViewModel {

    CouponRepository repository;

    private UnPeekLiveData<Boolean> couponLoadStatusLiveData = new UnPeekLiveData<>();

    /**
     * Declared as MutableLiveData but holds an UnPeekLiveData, which the assignment shows is a
     * subclass of it.
     */
    private MutableLiveData<ToBeCouponEntity> couponLiveData = new UnPeekLiveData<>();

    public CouponViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        repository = new CouponRepository(lifecycleOwner);
    }

    /**
     * Uses a raw LoadCallback, so results pass through untyped. A null callback simply drops them.
     */
    public void pointsConvert(String couponId, LoadCallback callback) {
        repository.pointsConvert(couponId, new LoadCallback() {
            @Override
            public void onLoadSuccess(Object o) {
                if (callback != null)
                    callback.onLoadSuccess(o);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                if (callback != null)
                    callback.onLoadFailed(throwable);
            }
        });
    }

    public void getCoupons(int type, int pageNo, LoadCallback<ToBeCouponEntity> loadCallback) {
        repository.getCoupons(type, pageNo, new LoadCallback<ToBeCouponEntity>() {
            @Override
            public void onLoadSuccess(ToBeCouponEntity toBeCouponEntity) {
                if (loadCallback != null)
                    loadCallback.onLoadSuccess(toBeCouponEntity);

                // Page 1, or a state with nothing loaded yet, replaces the value outright, even
                // with null. Later pages append both lists into the held entity in place and
                // repost it. For example, a first page with 3 usable and 2 exchangeable coupons
                // plus a second page with 1 and 0 leaves 4 and 2. A null later page changes
                // nothing, yet the status still posts true.
                if (pageNo == 1 || couponLiveData.getValue() == null) {
                    couponLiveData.postValue(toBeCouponEntity);
                } else if (toBeCouponEntity != null) {
                    ToBeCouponEntity currentEntity = couponLiveData.getValue();
                    currentEntity.getUseCouponList().addAll(toBeCouponEntity.getUseCouponList());
                    currentEntity.getExchangeCouponList().addAll(toBeCouponEntity.getExchangeCouponList());
                    couponLiveData.postValue(currentEntity);
                }
                couponLoadStatusLiveData.postValue(true);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                if (loadCallback != null)
                    loadCallback.onLoadFailed(throwable);
                couponLoadStatusLiveData.postValue(false);
            }
        });
    }

    public MutableLiveData<ToBeCouponEntity> getCouponEntityLiveData() {
        return couponLiveData;
    }

    /**
     * Swapping the instance leaves observers of the old one attached to it, and they miss every
     * later post.
     */
    public void setCouponEntityLiveData(MutableLiveData<ToBeCouponEntity> couponLiveData) {
        this.couponLiveData = couponLiveData;
    }

    public UnPeekLiveData<Boolean> getCouponLoadStatusLiveData() {
        return couponLoadStatusLiveData;
    }

    public void setCouponLoadStatusLiveData(UnPeekLiveData<Boolean> couponLoadStatusLiveData) {
        this.couponLoadStatusLiveData = couponLoadStatusLiveData;
    }

}
