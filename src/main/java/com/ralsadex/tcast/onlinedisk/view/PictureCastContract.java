/*
 * Contract for the picture screen: the presenter fetches a page by number, and the view receives
 * either the response or a failure signal with no error detail.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.ralsadex.tcast.onlinedisk.data.resp.FileInfoResp;

/**
 * <p><b>Description：</b> 图片投屏契约 <br>
 */
public interface PictureCastContract {
    interface View extends BaseView {
        void onGetPicsSuccess(FileInfoResp fileInfoResp);
        void onGetPicsFail();
    }

    interface Presenter extends BasePresenter {
        void loadData(int pageNo);
    }
}
