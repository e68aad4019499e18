/*
 * Callbacks a detail screen implements for VideoDetailPresenter: it supplies Context, Activity,
 * the selected source and the current wrapper, and it receives loading, error, detail, play list,
 * collection and promotion updates.
 */
package com.ralsadex.tcast.detail;

import android.app.Activity;
import android.content.Context;

import com.ralsadex.tcast.databean.TempPhonePlayResource;
import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.model.Source;

import java.util.List;

/**
 * T is the type onDetailReceived accepts and D the play list data type; the presenter uses the raw
 * type.
 */
public interface VideoDetailView<T, D> {

    void onDetailReceived(T detailBean);

    Context getContext();

    void showAd();

    void onExistLoading();

    void onExistError();

    void onExistReceived(D data, Source source);

    Source getSelectedSource();

    DetailModelWrapper getDetailModelWrapper();

    void decideCollected(boolean isCollected);

    void showConnectTvDialog();

    void showToast(String msg);

    void setLocalVideo(List<TempPhonePlayResource> resourceArrayList);

    void releaseAd();

    void showPicturePop(String midPicUrl, String url, int type);

    void showTxtPop(String title, String subTitle, String url, int type);

    Activity getActivity();

    void showError();

    void showLoading();
}
