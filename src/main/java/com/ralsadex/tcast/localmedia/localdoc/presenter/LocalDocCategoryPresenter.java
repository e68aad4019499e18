/*
 * Loads document categories asynchronously into the attached view and, when one is chosen,
 * resolves the document player parameters for source id 13 before navigating. Cached parameters
 * from SourceConfigUtil are tried first; if absent, the video-source API is called and its entries
 * are searched for a matching player type. The view reference is the only shared state: attachView
 * sets it, detachView clears it, and each asynchronous callback rechecks it so results arriving
 * after detach are dropped.
 */
package com.ralsadex.tcast.localmedia.localdoc.presenter;

import android.content.Context;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.databean.TempPlayerTypeListBean;
import com.ralsadex.tcast.localmedia.localdoc.contract.LocalDocCategoryContract;
import com.ralsadex.tcast.localmedia.localdoc.model.LocalDocCategory;
import com.ralsadex.tcast.main.config.data.api.VideoSourceApi;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.util.SourceConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalDocCategoryPresenter implements LocalDocCategoryContract.Presenter {
    private static final String TAG = LocalDocCategoryPresenter.class.getSimpleName();
    private LocalDocCategoryContract.View mView;

    /**
     * Compared with each entry's player type; the same id is used for the cached lookup and for
     * the API search.
     */
    private static final String DOC_SOURCE_ID = "13";

    @Override
    public void attachView(LocalDocCategoryContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void onInit() {
        // Reads the view without a null check, so attachView must have run first; a null context
        // aborts before any loading is shown.
        Context context = mView.getTheContext();
        if (context == null) {
            return;
        }

        mView.showLoading();
        TCastLocalMedia.getDocCategoryListAsync(context, new TCastLocalMedia.OnGetDocCategoryListAsyncCallback() {
            @Override
            public void onComplete(List<LocalDocCategory> list) {
                // A null list leaves the loading state visible, since hideLoading runs only
                // together with updateList.
                if (LocalDocCategoryPresenter.this.mView != null && list != null) {
                    LocalDocCategoryPresenter.this.mView.updateList(list);
                    LocalDocCategoryPresenter.this.mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onDocCategorySelected(int position, LocalDocCategory category) {
        // A missing category, name, document list or view silently ignores the selection.
        if (category == null || category.getDocInfoList() == null || category.getName() == null || mView == null) {
            return;
        }

        TempPlayerTypeItemBean playinfo = SourceConfigUtil.getPlayinfo(mView.getTheContext(), DOC_SOURCE_ID);
        List<TCastLocalMedia> docInfoList = category.getDocInfoList();

        // Cached parameters let navigation happen at once; otherwise navigation waits for the
        // network round trip.
        if (playinfo != null) {
            // The cast requires the category to hold an ArrayList, as the view method takes an
            // ArrayList.
            mView.navigateToLocalDocInfoList(position, category.getName(), (ArrayList<TCastLocalMedia>) docInfoList, playinfo);
        } else {
            ApiExecutor.execute(new VideoSourceApi().build(), new ApiSubscriber<TempPlayerTypeListBean>() {

                @Override
                public void onNext(TempPlayerTypeListBean bean) {
                    if (mView == null) {
                        return;
                    }
                    // An empty or missing data array is reported the same way as finding no match.
                    if (bean == null || bean.getData() == null || bean.getData().length <= 0) {
                        mView.showGetDocParamsFailedMsg();
                        return;
                    }

                    TempPlayerTypeItemBean matchedPlayInfo = null;
                    // The first entry whose player type equals the document source id wins; later
                    // duplicates are ignored.
                    for (TempPlayerTypeItemBean itemBean : bean.getData()) {
                        if (DOC_SOURCE_ID.equals(itemBean.getPlayertype())) {
                            matchedPlayInfo = itemBean;
                            break;
                        }
                    }

                    if (matchedPlayInfo != null) {
                        LogUtils.d(TAG, "重新请求---navigateToLocalDocInfoList");
                        mView.navigateToLocalDocInfoList(position, category.getName(), (ArrayList<TCastLocalMedia>) docInfoList, matchedPlayInfo);
                    } else {
                        mView.showGetDocParamsFailedMsg();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (mView == null) {
                        return;
                    }
                    mView.showGetDocParamsFailedMsg();
                }
            });
        }
    }


}
