/*
 * Backs a points-mall item screen. It loads the item detail, checks whether the item can be
 * exchanged, and places the exchange, each through PointMallDetailRepository, with results posted
 * to their own LiveData. The exchange check and the exchange itself share errorLiveData, which
 * carries the server error code rather than its message. The repository exists only once
 * initRepository has run.
 */
package com.ralsadex.bmservice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.bmservice.interfaces.LoadErrorCallback;
import com.ralsadex.bmservice.model.bean.PointsExchangeEntity;
import com.ralsadex.bmservice.model.repository.PointMallDetailRepository;

/**
 * @desc :积分商品详情ViewModel
 */
public class PointMallDetailViewModel extends BaseViewModel {
    /**
     * Null is posted here on both failure and message error, so observers read null as "detail
     * unavailable".
     */
    private final MutableLiveData<PointsCommodityEntity> detailLiveData = new MutableLiveData<>();
    private final MutableLiveData<PointsCommodityEntity.CheckExchangeEntity> checkPointLivaData = new MutableLiveData<>();
    private final MutableLiveData<PointsExchangeEntity> pointsExchangeLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    PointMallDetailRepository detailRepository;

    public PointMallDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<PointsCommodityEntity> getDetailLiveData() {
        return detailLiveData;
    }

    public MutableLiveData<PointsCommodityEntity.CheckExchangeEntity> getCheckPointLivaData() {
        return checkPointLivaData;
    }

    public MutableLiveData<PointsExchangeEntity> getPointsExchangeLiveData() {
        return pointsExchangeLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    public void requestDetailData(String commodityId) {
        detailRepository.loadPointsMallDetail(commodityId, new LoadErrorCallback<PointsCommodityEntity>() {
            @Override
            public void onLoadSuccess(PointsCommodityEntity entity) {
                detailLiveData.postValue(entity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                detailLiveData.postValue(null);
            }

            @Override
            public void onLoadMsgError(String code, String msg) {
                detailLiveData.postValue(null);
            }
        });
    }

    /**
     * A message error posts its code to errorLiveData. A thrown failure posts nothing, so neither
     * LiveData changes in that case.
     */
    public void checkExchangeStatusData(String commodityId) {
        detailRepository.loadExchangeStatus(commodityId, new LoadErrorCallback<PointsCommodityEntity.CheckExchangeEntity>() {
            @Override
            public void onLoadSuccess(PointsCommodityEntity.CheckExchangeEntity entity) {
                checkPointLivaData.postValue(entity);
            }

            @Override
            public void onLoadMsgError(String code, String msg) {
                errorLiveData.postValue(code);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Hands the path to the repository with no callback, so nothing is published back.
     */
    public void aboutApplets(String path){
        detailRepository.aboutApplets(path);
    }


    /**
     * Places the exchange for the item, spec and address ids. Success posts the result entity, a
     * message error posts its code to errorLiveData, and a thrown failure updates no LiveData.
     */
    public void integralExchangeData(String commodityId, String specId, String addressId) {
        detailRepository.integralExchange(commodityId, specId, addressId, new LoadErrorCallback<PointsExchangeEntity>() {
            @Override
            public void onLoadSuccess(PointsExchangeEntity entity) {
                pointsExchangeLiveData.postValue(entity);
            }

            @Override
            public void onLoadMsgError(String code, String msg) {
                errorLiveData.postValue(code);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        detailRepository = new PointMallDetailRepository(lifecycleOwner);
    }
}
