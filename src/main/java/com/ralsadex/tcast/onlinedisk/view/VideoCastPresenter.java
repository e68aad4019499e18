/*
 * Turns each view request into an API call through ApiExecutor and forwards the parsed response to
 * the view's success method, or any error to its fail method. The access token is read once in
 * init and reused for every later request, so init must run before the first request. Each call
 * also records the API method name it uses in a shared field.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.onlinedisk.data.api.GetFileDetailApi;
import com.ralsadex.tcast.onlinedisk.data.api.GetFileListApi;
import com.ralsadex.tcast.onlinedisk.data.api.GetSearchListApi;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;
import com.ralsadex.tcast.onlinedisk.data.resp.FileInfoResp;
import com.ralsadex.tcast.onlinedisk.data.resp.SearchInfoResp;
import com.ralsadex.tcast.onlinedisk.manager.BasicManager;

import java.util.List;

public class VideoCastPresenter implements VideoCastContract.Presenter {

    private static final String TAG = VideoCastPresenter.class.getSimpleName();
    private final VideoCastContract.View mView;
    private String access_token;
    private String method;

    public VideoCastPresenter(VideoCastContract.View mView) {
        this.mView = mView;
    }


    @Override
    public void init() {
        // Reads the token once; a token changed later in BasicManager is not seen by later
        // requests.
        access_token = BasicManager.getInstance().getAccessToken();
    }

    @Override
    public void destroy() {

    }


    @Override
    public void loadData(int pageNum, String filterBy) {
        method = "videolist";
        // Requests the "videolist" method for the given page and order; the view's success method
        // gets the response unchanged, even when it is null or empty.
        ApiExecutor.execute(new GetFileListApi(method, access_token, pageNum, filterBy).build(), new ApiSubscriber<FileInfoResp>() {
            @Override
            public void onNext(FileInfoResp fileInfoResp) {
                mView.onGetDocsSuccess(fileInfoResp);
            }

            @Override
            public void onError(Throwable throwable) {
                mView.onGetDocsFail();
            }
        });
    }

    @Override
    public void searchData(int pageNum, String inputKeywords) {
        method = "search";
        // Searches by keyword and page; ordering and category filtering are left to the view.
        ApiExecutor.execute(new GetSearchListApi(method, access_token, inputKeywords, pageNum).build(), new ApiSubscriber<SearchInfoResp>() {
            @Override
            public void onNext(SearchInfoResp searchInfoResp) {
                mView.onGetSearchSuccess(searchInfoResp);
            }

            @Override
            public void onError(Throwable throwable) {
                mView.onGetSearchFail();
            }
        });
    }

    @Override
    public void getFileMetas(List<Long> fsIdList) {
        method = "filemetas";
        // Requests metadata for the given fs_ids; an error leads to onGetFileMetasFail, which only
        // shows a toast.
        ApiExecutor.execute(new GetFileDetailApi(method, access_token, fsIdList).build(), new ApiSubscriber<FileDetailResp>() {
            @Override
            public void onNext(FileDetailResp fileDetailResp) {
                mView.onGetFileMetasSuccess(fileDetailResp);
            }

            @Override
            public void onError(Throwable throwable) {
                mView.onGetFileMetasFail();
            }
        });
    }
}
