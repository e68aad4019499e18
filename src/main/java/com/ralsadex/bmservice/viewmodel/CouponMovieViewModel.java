/*
 * Loads a movie coupon's details and activates what it grants, each through CouponMovieRepository,
 * with results pushed to separate LiveData. Every update here uses setValue, which LiveData allows
 * only on the main thread, so the repository must deliver these callbacks there. The repository
 * field is null until initRepository runs.
 */
package com.ralsadex.bmservice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmservice.model.bean.CouponMovieEntity;
import com.ralsadex.bmservice.model.bean.CouponMovieResultEntity;
import com.ralsadex.bmservice.model.repository.CouponMovieRepository;

public class CouponMovieViewModel extends BaseViewModel {
    private final MutableLiveData<CouponMovieEntity> movieDetailLiveData = new MutableLiveData<>();

    private final MutableLiveData<CouponMovieResultEntity> activeResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    private CouponMovieRepository repository;

    public CouponMovieViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<CouponMovieEntity> getMovieDetailLiveData() {
        return movieDetailLiveData;
    }

    public MutableLiveData<CouponMovieResultEntity> getActiveResultLiveData() {
        return activeResultLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * On failure the detail LiveData is set to null, so observers read null as "no detail" instead
     * of watching an error stream.
     */
    public void requestMovieDetail(String couponCode) {
        repository.requestMovieDetail(couponCode, new LoadCallback<CouponMovieEntity>() {
            @Override
            public void onLoadSuccess(CouponMovieEntity entity) {
                movieDetailLiveData.setValue(entity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                movieDetailLiveData.setValue(null);
            }
        });
    }

    /**
     * Activation failures go to errorLiveData as the throwable's message rather than to
     * activeResultLiveData. activeResultLiveData therefore changes only when activation succeeds.
     */
    public void activeMovieVip(String couponCode) {
        repository.activeMovieVip(couponCode, new LoadCallback<CouponMovieResultEntity>() {
            @Override
            public void onLoadSuccess(CouponMovieResultEntity movieResultEntity) {
                activeResultLiveData.setValue(movieResultEntity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                errorLiveData.setValue(throwable.getMessage());
            }
        });
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        repository = new CouponMovieRepository(lifecycleOwner);
    }
}
