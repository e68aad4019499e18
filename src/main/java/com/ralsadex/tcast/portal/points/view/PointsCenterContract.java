/*
 * Pairs the points center's view callbacks with the presenter requests that produce them, on top
 * of the BaseView and BasePresenter base types; PointsCenterActivity implements View and passes
 * itself to the presenter.
 */
package com.ralsadex.tcast.portal.points.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.ralsadex.tcast.portal.points.data.entity.AccomplishEntity;
import com.ralsadex.tcast.portal.points.data.entity.AwardsEntity;
import com.ralsadex.tcast.portal.points.data.entity.ExchangeEntity;
import com.ralsadex.tcast.portal.points.data.entity.SignInEntity;
import com.ralsadex.tcast.portal.points.data.entity.SignInTaskEntity;
import com.ralsadex.tcast.portal.points.data.entity.TaskEntity;

public class PointsCenterContract {
    /**
     * Result callbacks; onRequestError reports failures by integer code, and the activity handles
     * codes 1 to 5.
     */
    interface View extends BaseView {
        void onUpdateSignIn(SignInTaskEntity[] signInDataSet);

        void onUpdatePoints(final int myPoints, final int signDays);

        void onUpdateTask(TaskEntity[] taskEntityList);

        void onExchange(ExchangeEntity exchangeResDataSet, String message);

        void onSignInSuccess(SignInEntity entity);

        void onAccomplishSuccess(AccomplishEntity entity);

        void onAwards(AwardsEntity[] awardsDataSet);

        void onRequestError(int code);
    }

    /**
     * Requests driven by the view; getInfo is the reload entry, and awards is called after tasks
     * arrive.
     */
    interface Presenter extends BasePresenter {
        void getInfo();

        void signIn();

        void accomplish(final String id);

        void awards();

        void exchange(final String id);
    }
}
