/*
 * Connects article screens to ArticleRepository. Each request method hands the repository a
 * LoadCallback, and the callback publishes the result with postValue into a LiveData that
 * observers read through the getters. The repository is created only in initRepository, so every
 * request method needs that call to have run first, or it dereferences a null field.
 */
package com.ralsadex.bmservice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmservice.model.bean.ArticleEntity;
import com.ralsadex.bmservice.model.bean.ArticleShareEntity;
import com.ralsadex.bmservice.model.repository.ArticleRepository;

public class ArticleViewModel extends BaseViewModel{

    /**
     * Null until initRepository assigns it, and shared by every request method below.
     */
    ArticleRepository repository;

    /**
     * Holds the latest like state for an article. False is also posted on failure, so observers
     * cannot tell a failed lookup from an article that is not liked.
     */
    private final MutableLiveData<Boolean> likeSuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> reportLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArticleShareEntity> shareInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> getLikeLiveData(){
        return likeSuccessLiveData;
    }

    public MutableLiveData<String> getReportLiveData() {
        return reportLiveData;
    }

    public MutableLiveData<ArticleShareEntity> getShareInfoLiveData() {
        return shareInfoLiveData;
    }

    public ArticleViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        repository = new ArticleRepository(lifecycleOwner);
    }

    /**
     * Looks up whether the article with this id is liked. Because the callback uses postValue, it
     * may arrive on any thread. If two results post before the main thread runs, observers see
     * only the last one.
     */
    public void requestLikeData(String id){
        repository.loadLikeData(id, new LoadCallback<Boolean>() {
            @Override
            public void onLoadSuccess(Boolean aBoolean) {
                likeSuccessLiveData.postValue(aBoolean);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                likeSuccessLiveData.postValue(false);

            }
        });
    }

    public void doLike(ArticleEntity articleEntity){
        repository.doLike(articleEntity, new LoadCallback<Boolean>() {
            @Override
            public void onLoadSuccess(Boolean aBoolean) {

            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }

    public void cancelLike(ArticleEntity articleEntity){
        repository.cancelLike(articleEntity, new LoadCallback<Boolean>() {
            @Override
            public void onLoadSuccess(Boolean aBoolean) {

            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }


    /**
     * Fetches share data for the article. Observers receive null both on failure and when the
     * repository succeeds with no entity. Only the second case also shows a short toast, so a null
     * value alone does not say which path ran.
     */
    public void getShareInfo(ArticleEntity articleEntity){
        repository.getShareInfo(articleEntity, new LoadCallback<ArticleShareEntity>() {
            @Override
            public void onLoadSuccess(ArticleShareEntity articleShareEntity) {
                if(articleShareEntity == null){
                    ToastPlus.showShort("获取分享信息失败");
                }
                shareInfoLiveData.postValue(articleShareEntity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                shareInfoLiveData.postValue(null);
            }
        });
    }


}
