/*
 * Sets the calls between the picture detail screen and its presenter: the screen requests metadata
 * for a list of file ids, and the presenter answers with either the response data or a failure.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;

import java.util.List;

public interface PictureDetailContract {
  interface Presenter extends BasePresenter{
    void getPicMetas(List<Long> fsids);
  }

  interface View extends BaseView{
    void onGetPicMetasSuccess(FileDetailResp data);
    void onGetPicMetasFail();
  }
}
