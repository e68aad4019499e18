/*
 * Fetches keyword search results, category-group results and the hot-recommend page through
 * SearchService, and turns each reply's data into a ResultEntity. Every method uses the same
 * chain: the Retrofit call, TclMainApi's shared schedulers, a parse step, a switch to the main
 * thread, and a subscription bound to the owner's lifecycle. Outcomes go to the caller's
 * LoadCallback: onLoadSuccess with the parsed entity, or onLoadFailed with the error.
 */
package com.ralsadex.bmsearch.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmsearch.model.bean.ResultEntity;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ResultRepository extends LifecycleRepository {
    public ResultRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Arguments go unchanged into the keyword-search query, and showHighlight is always sent as 0.
     * Retrofit leaves a null string argument out of the URL.
     */
    public void loadSearchResult(String pageShow, String nowPage, int totalNum, String keyWord, String couponTypeUuid
            , String sortBy, String sortType, LoadCallback<ResultEntity> resultEntityLoadCallback) {
        TclMainApi.getService(SearchService.class).getSearchResult(pageShow, nowPage, totalNum, keyWord, couponTypeUuid
                , sortBy, sortType, 0).compose(TclMainApi.getInstance().applySchedulers())
                .map(listJsonObjData -> ResultEntity.parseResultBean(listJsonObjData.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ResultEntity>() {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        resultEntityLoadCallback.onLoadSuccess(resultEntity);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        resultEntityLoadCallback.onLoadFailed(e);
                    }
                });
    }

    /**
     * Same flow as loadSearchResult, but keyed by cateGroupUuid instead of a keyword and coupon
     * type. The reply is parsed with the same parseResultBean.
     */
    public void loadSubCateResult(String pageShow, String nowPage, int totalNum, String cateGroupUuid
            , String sortBy, String sortType, LoadCallback<ResultEntity> resultEntityLoadCallback) {
        TclMainApi.getService(SearchService.class).getSubCateResult(pageShow, nowPage, totalNum,
                cateGroupUuid, sortBy, sortType, 0).compose(TclMainApi.getInstance().applySchedulers())
                .map(listJsonObjData -> ResultEntity.parseResultBean(listJsonObjData.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ResultEntity>() {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        resultEntityLoadCallback.onLoadSuccess(resultEntity);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        resultEntityLoadCallback.onLoadFailed(e);
                    }
                });
    }

    /**
     * Parses with parseHotRecommendBean because this endpoint returns a HotRecommendBean. A
     * failure is logged after the callback has been told.
     */
    public void hotRecommendResult(String uiType, String pageType, LoadCallback<ResultEntity> resultEntityLoadCallback) {
        TclMainApi.getService(SearchService.class).getHotRecommend(uiType, pageType)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(listJsonObjData -> ResultEntity.parseHotRecommendBean(listJsonObjData.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ResultEntity>() {
                    @Override
                    public void onSuccess(ResultEntity entity) {
                        resultEntityLoadCallback.onLoadSuccess(entity);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        resultEntityLoadCallback.onLoadFailed(e);
                        LogUtils.e(e, e.getMessage());
                    }
                });
    }
}
