/*
 * Defines the MVP pair for the audio cast screen: the presenter issues category-list, search and
 * file-metadata requests and reports each result or failure through the matching view callback.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;
import com.ralsadex.tcast.onlinedisk.data.resp.SearchInfoResp;

import java.util.List;

public interface AudioCastContract {
    interface View extends BaseView{
         void onGetDocsFail();
         /**
          * Replies from both the category list and keyword search arrive through this one
          * callback.
          */
         void onGetSearchSuccess(SearchInfoResp info);
         void onGetSearchFail();
         void onGetFileMetasSuccess(FileDetailResp info);
         void onGetFileMetasFail();
    }
    interface Presenter extends BasePresenter{
        void loadData(int cursor, String order);
        void searchData(int pageNum, String key);
        void getFileMetas(List<Long> fids);
    }
}
