/*
 * Pairs the feedback scan screen with its presenter: the view shows a tip chosen by type code, and
 * the presenter judges each scanned string.
 */
package com.ralsadex.tcast.middleware.tcast.web.qrcode;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;

public interface QFeedbackQRCodeContract {

    interface View extends BaseView {

        void showTips(int type);
    }

    interface Presenter extends BasePresenter {

        boolean onScanQRCodeSuccess(String result);
    }
}
