/*
 * Issues the net-disk requests for the document screen and reports each outcome back to the view.
 * init caches the access token from BasicManager, so it has to run before any request; every
 * request then sends that cached token. Category list and keyword search both answer through
 * onGetSearchSuccess or onGetSearchFail, and file metadata through onGetFileMetasSuccess or
 * onGetFileMetasFail.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.onlinedisk.data.api.GetCategoryListApi;
import com.ralsadex.tcast.onlinedisk.data.api.GetFileDetailApi;
import com.ralsadex.tcast.onlinedisk.data.api.GetSearchListApi;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;
import com.ralsadex.tcast.onlinedisk.data.resp.SearchInfoResp;
import com.ralsadex.tcast.onlinedisk.manager.BasicManager;

import java.util.List;

public class DocCastPresenter implements DocCastContract.Presenter {
    private static final String TAG = DocCastPresenter.class.getSimpleName();

    private final DocCastContract.View mView;
    /**
     * Method name of the latest request, overwritten by each call before its API object is built.
     */
    private String method;
    /**
     * Read once in init; a later token change is not seen until init runs again.
     */
    private String access_token;

    public DocCastPresenter(DocCastContract.View view) {
        mView = view;
    }

    @Override
    public void init() {
        access_token = BasicManager.getInstance().getAccessToken();
    }

    @Override
    public void loadData(int start, String order, String categoryId) {
        method = "categorylist";
        // start is the cursor the view saved from the previous response, and order is the "name"
        // or "time" key.
        GetCategoryListApi api = new GetCategoryListApi(method, access_token, 4, categoryId, order, start);
        ApiExecutor.execute(api.build(), new ApiSubscriber<SearchInfoResp>() {
            @Override
            public void onNext(SearchInfoResp resp) {
                mView.onGetSearchSuccess(resp);
            }

            @Override
            public void onError(Throwable t) {
                mView.onGetSearchFail();
            }
        });
    }

    @Override
    public void searchData(int pageNum, String keywords) {
        method = "search";
        // Search by keyword and page number; it shares the view callbacks with the category list,
        // so the view does not know which request answered.
        GetSearchListApi api = new GetSearchListApi(method, access_token, keywords, pageNum);
        ApiExecutor.execute(api.build(), new ApiSubscriber<SearchInfoResp>() {
            @Override
            public void onNext(SearchInfoResp resp) {
                mView.onGetSearchSuccess(resp);
            }

            @Override
            public void onError(Throwable t) {
                mView.onGetSearchFail();
            }
        });
    }

    @Override
    public void getFileMetas(List<Long> fsIds) {
        method = "filemetas";
        // Requests metadata for the given file ids; the view uses only the first entry's download
        // link.
        GetFileDetailApi api = new GetFileDetailApi(method,
                access_token, fsIds);
        ApiExecutor.execute(api.build(), new ApiSubscriber<FileDetailResp>() {
            @Override
            public void onNext(FileDetailResp resp) {
                mView.onGetFileMetasSuccess(resp);
            }

            @Override
            public void onError(Throwable t) {
                mView.onGetFileMetasFail();
            }
        });
    }

    @Override
    public void destroy() {
    }
}
