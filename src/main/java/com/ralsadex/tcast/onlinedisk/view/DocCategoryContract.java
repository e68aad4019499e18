/*
 * Declares the view and presenter roles for the document category screen; neither adds members to
 * its base interface.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;

/**
 * <p><b>Description：</b> 文档投屏契约 <br>
 */
public interface DocCategoryContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {
    }
}
