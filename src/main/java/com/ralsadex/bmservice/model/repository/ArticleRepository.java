/*
 * Sends the article like, unlike, like-status and share-info requests through VipService and
 * reports the outcomes to a LoadCallback. Every method builds the same chain: apply the shared
 * schedulers, optionally unwrap the ServiceObjData envelope, switch to the main thread, pass
 * through bindLifecycle() from the base class, then subscribe a BaseResultObserver. The base class
 * is built on the owner given to the constructor. The methods differ in how a failure is shown:
 * some forward it, some only show a toast.
 */
package com.ralsadex.bmservice.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseServiceData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.frame.ServiceObjData;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmservice.model.bean.ArticleEntity;
import com.ralsadex.bmservice.model.bean.ArticleShareEntity;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ArticleRepository extends LifecycleRepository {
    public ArticleRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Unwraps the envelope with map, so under RxJava 2 a null data value fails the stream instead
     * of reaching onSuccess. Both outcomes go straight to the callback and no toast is shown.
     */
    public void loadLikeData(String id, LoadCallback<Boolean> callback) {
        TclServiceApi.getService(VipService.class).getLikeStatus(id)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .map(ServiceObjData::getData)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * On success shows a "like succeeded" toast and reports true. On failure it shows a "like
     * failed" toast, and loadCallback receives nothing.
     */
    public void doLike(ArticleEntity entity, LoadCallback<Boolean> loadCallback) {
        TclServiceApi.getService(VipService.class).doLike(entity)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseServiceData>() {
                    // The observer is typed BaseServiceData because the envelope is not unwrapped;
                    // its content is ignored, and only the arrival of a response counts.
                    @Override
                    public void onSuccess(BaseServiceData data) {
                        ToastPlus.showShort("点赞成功");
                        loadCallback.onLoadSuccess(true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastPlus.showShort("点赞失败");
                    }
                });
    }

    /**
     * Same shape as doLike but with no success toast; the failure toast reads "cancel like
     * failed", and the callback is called only on success.
     */
    public void cancelLike(ArticleEntity entity, LoadCallback<Boolean> loadCallback) {
        TclServiceApi.getService(VipService.class).cancelLike(entity)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseServiceData>() {
                    @Override
                    public void onSuccess(BaseServiceData data) {
                        loadCallback.onLoadSuccess(true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastPlus.showShort("取消点赞失败");
                    }
                });
    }

    /**
     * Unwraps the share entity from its envelope. On failure it shows a "failed to get share info"
     * toast here and also forwards the error, so the caller receives the error after the message
     * has already been shown.
     */
    public void getShareInfo(ArticleEntity entity, LoadCallback<ArticleShareEntity> entityLoadCallback) {
        TclServiceApi.getService(VipService.class).shareInfo(entity)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .map(ServiceObjData::getData)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ArticleShareEntity>() {
                    @Override
                    public void onSuccess(ArticleShareEntity data) {
                        entityLoadCallback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastPlus.showShort("获取分享信息失败");
                        entityLoadCallback.onLoadFailed(e);
                    }
                });
    }
}
