/*
 * Defines the MVP contract for the video cast screen. The presenter exposes three requests: list a
 * page, search a page, and fetch file metadata. Each request reports back through one success
 * method and one fail method on the view.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;
import com.ralsadex.tcast.onlinedisk.data.resp.FileInfoResp;
import com.ralsadex.tcast.onlinedisk.data.resp.SearchInfoResp;

import java.util.List;

public interface VideoCastContract {
    interface View extends BaseView {
        void onGetDocsSuccess(FileInfoResp fileInfoResp);
        void onGetDocsFail();
        void onGetSearchSuccess(SearchInfoResp searchInfoResp);
        void onGetSearchFail();
        void onGetFileMetasSuccess(FileDetailResp fileDetailResp);
        void onGetFileMetasFail();
    }

    interface Presenter extends BasePresenter {
        /**
         * filterBy is the order value the activity maps from its selection, "name" or "time".
         */
        void loadData(int pageNum, String filterBy);
        void searchData(int pageNum, String searchContent);
        /**
         * The activity passes a list with a single fs_id and reads only the first entry of the
         * reply.
         */
        void getFileMetas(List<Long> fsIdList);
    }
}
