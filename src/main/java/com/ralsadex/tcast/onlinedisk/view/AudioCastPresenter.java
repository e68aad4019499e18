/*
 * Sends the audio screen's network requests through ApiExecutor and hands each reply or error
 * straight to the view. init reads the access token from BasicManager, and every later request
 * sends that stored value, so init must be called first. The method field is overwritten with the
 * request name before each call and passed into that request's builder.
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

public class AudioCastPresenter implements AudioCastContract.Presenter {
    private static final String TAG = AudioCastPresenter.class.getSimpleName();
    private final AudioCastContract.View mView;
    /**
     * Stored by init and reused by every request.
     */
    private String access_token;
    private String method;

    public AudioCastPresenter(AudioCastContract.View view) {
        mView = view;
    }

    @Override
    public void init() {
        access_token = BasicManager.getInstance().getAccessToken();
    }

    //分类列表
    @Override
    public void loadData(int cursor, String order) {
        // Requests category 2 with the given order and cursor; errors go to onGetDocsFail.
        method = "categorylist";
        ApiExecutor.execute(
                new GetCategoryListApi(method, access_token, 2, order, cursor).build(),
                new ApiSubscriber<SearchInfoResp>() {
                    @Override
                    public void onNext(SearchInfoResp docsInfo) {
                        mView.onGetSearchSuccess(docsInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetDocsFail();
                    }
                }
        );
    }

    //搜索文件，目前不过滤文档类别，程序自己过滤
    @Override
    public void searchData(int pageNum, String key) {
        // Search pages by page number rather than by cursor; errors go to onGetSearchFail, which
        // also shows a toast.
        method = "search";
        ApiExecutor.execute(
                new GetSearchListApi(method, access_token, key, pageNum).build(),
                new ApiSubscriber<SearchInfoResp>() {
                    @Override
                    public void onNext(SearchInfoResp docsInfo) {
                        mView.onGetSearchSuccess(docsInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetSearchFail();
                    }
                }
        );
    }

    @Override
    public void getFileMetas(List<Long> fids) {
        // Requests metadata for the given file ids; the view reads only the first entry of the
        // reply.
        method = "filemetas";
        ApiExecutor.execute(
                new GetFileDetailApi(method, access_token, fids).build(),
                new ApiSubscriber<FileDetailResp>() {
                    @Override
                    public void onNext(FileDetailResp docsInfo) {
                        mView.onGetFileMetasSuccess(docsInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetFileMetasFail();
                    }
                }
        );
    }

    @Override
    public void destroy() {
    }
}
