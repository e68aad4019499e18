/*
 * Empty View and Presenter interfaces that tie the console activity and its presenter to the
 * shared MVP base types.
 */
package com.ralsadex.tcast.karaoke.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;

public class KaraConsoleContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
