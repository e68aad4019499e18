/*
 * Declares the empty presenter and view interfaces that pair PointsDetailActivity with
 * PointsDetailPresenter, adding nothing to the base MVP contracts.
 */
package com.ralsadex.tcast.portal.points.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;

public class PointsDetailContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {

    }
}
