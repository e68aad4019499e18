/*
 * Loads a paged video list from one URL for a CommonConstract view. refreshActal resets to page 0,
 * and loadActal asks for the next page. Each response goes through one of two callbacks, which
 * stop if the presenter is destroyed, update the view, then call refreshComplete or loadComplete.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.tcast.databean.TempSearchBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.main.video.CommonConstract;
import com.ralsadex.tcast.onlinevideo.stream.model.data.api.AllVideoApi;
import com.ralsadex.tcast.util.RequestUtil;

import java.util.List;

public class AllVideoPresenter extends CommonConstract.BasePresenter {

    private String url;
    /**
     * The last page requested: 0 after a refresh and raised by one on each load.
     */
    private int page;

    public AllVideoPresenter(CommonConstract.BaseView baseView, String url) {
        super(baseView);
        this.url = url;
    }

    private RequestUtil.RequestListDataCallback<TempSearchDatasBean> refreshCallBack = new RequestUtil.RequestListDataCallback<TempSearchDatasBean>() {
        @Override
        public void onSuccessResponse(List<TempSearchDatasBean> data) {
            if (isDestroyed()){
                return;
            }
            // A null or empty first page is shown as an error, not as an empty list.
            if (null != data && data.size() > 0) {
                mView.refeshData(data);
            } else {
                mView.showError();
            }
            refreshComplete();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()){
                return;
            }
            mView.showError();
            refreshComplete();
        }
    };

    private RequestUtil.RequestListDataCallback<TempSearchDatasBean> loadMoreCallBack = new RequestUtil.RequestListDataCallback<TempSearchDatasBean>() {
        @Override
        public void onSuccessResponse(List<TempSearchDatasBean> data) {
            if (isDestroyed()){
                return;
            }
            // On load more, an empty page marks the end of the list rather than an error, and the
            // page number stays advanced.
            if (null != data && data.size() > 0) {
                mView.moreData(data);
            } else {
                mView.showNoMore();
            }
            loadComplete();
        }

        @Override
        public void onErrorResponse() {
            if (isDestroyed()){
                return;
            }
            mView.showLoadError();
            loadComplete();
        }
    };

    @Override
    protected void refreshActal() {
        page = 0;
        ApiExecutor.execute(new AllVideoApi(url, page).build(), new ApiSubscriber<TempSearchBean>() {
            @Override
            public void onNext(TempSearchBean searchBean) {
                if (refreshCallBack != null) {
                    // A failed result or an empty data object is treated like a network error,
                    // while a data object holding an empty list still reaches onSuccessResponse.
                    if (searchBean.resultOk() && !ObjectUtils.isEmpty(searchBean.getData())) {
                        refreshCallBack.onSuccessResponse(searchBean.getData().list);
                    } else {
                        refreshCallBack.onErrorResponse();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (refreshCallBack != null) {
                    refreshCallBack.onErrorResponse();
                }
            }
        });
    }

    @Override
    protected void loadActal() {
        // The page advances before the request and steps back if the request fails.
        page = page + 1;
        // Captured so that a late failure steps back only if no refresh or later load has changed
        // page since. For example, page 2 becomes 3, the request fails, and page returns to 2; but
        // if a refresh has reset page to 0 in the meantime, the rollback is skipped.
        final int requested = page;
        ApiExecutor.execute(new AllVideoApi(url, page).build(), new ApiSubscriber<TempSearchBean>() {
            @Override
            public void onNext(TempSearchBean searchBean) {
                if (loadMoreCallBack != null) {
                    if (searchBean.resultOk() && !ObjectUtils.isEmpty(searchBean.getData())) {
                        loadMoreCallBack.onSuccessResponse(searchBean.getData().list);
                    } else {
                        if (page == requested) {
                            page = requested - 1;
                        }
                        loadMoreCallBack.onErrorResponse();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (page == requested) {
                    page = requested - 1;
                }
                if (loadMoreCallBack != null) {
                    loadMoreCallBack.onErrorResponse();
                }
            }
        });
    }
}
