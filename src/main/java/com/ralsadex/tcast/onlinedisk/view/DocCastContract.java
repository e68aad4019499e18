/*
 * Defines both sides of the document screen: the view gets list or search results and
 * file-metadata results, each as success or failure, and the presenter issues category-list,
 * keyword-search and file-metadata requests.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;
import com.ralsadex.tcast.onlinedisk.data.resp.SearchInfoResp;

import java.util.List;

public interface DocCastContract {
    interface View extends BaseView {
        void onGetSearchSuccess(SearchInfoResp resp);

        void onGetSearchFail();

        void onGetFileMetasSuccess(FileDetailResp resp);

        void onGetFileMetasFail();
    }

    interface Presenter extends BasePresenter {
        void loadData(int start, String order, String categoryId);

        void searchData(int pageNum, String keywords);

        void getFileMetas(List<Long> fsIds);
    }
}
