/*
 * Drives the points center screen by sending each points request through ApiExecutor and handing
 * the result to the view. Each request method builds an anonymous ApiSubscriber that logs the
 * response as JSON and forwards its data to one matching view callback. A failure goes to
 * onRequestError with a fixed code per request: 1 sign-in, 2 info, 3 accomplish, 4 awards and 5
 * exchange. getInfo also writes the point total and VIP code into the shared TaskCenter singleton,
 * whose cast id init sets first.
 */
package com.ralsadex.tcast.portal.points.view;

import com.google.gson.Gson;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.portal.points.data.api.AccomplishApi;
import com.ralsadex.tcast.portal.points.data.api.AwardsApi;
import com.ralsadex.tcast.portal.points.data.api.ExchangeApi;
import com.ralsadex.tcast.portal.points.data.api.InfoApi;
import com.ralsadex.tcast.portal.points.data.api.SignInApi;
import com.ralsadex.tcast.portal.points.data.entity.AccomplishResp;
import com.ralsadex.tcast.portal.points.data.entity.AwardsResp;
import com.ralsadex.tcast.portal.points.data.entity.ExchangeResp;
import com.ralsadex.tcast.portal.points.data.entity.InfoEntity;
import com.ralsadex.tcast.portal.points.data.entity.InfoResp;
import com.ralsadex.tcast.portal.points.data.entity.SignInResp;
import com.ralsadex.tcast.portal.points.data.util.TaskCenter;

public class PointsCenterPresenter implements PointsCenterContract.Presenter {

    private static final String TAG = PointsCenterPresenter.class.getSimpleName();
    /**
     * Receives every success and error callback; destroy leaves this reference in place, so late
     * responses still reach the view.
     */
    private final PointsCenterContract.View mView;

    public PointsCenterPresenter(PointsCenterContract.View view) {
        this.mView = view;
    }

    @Override
    public void init() {
        TaskCenter.get().setCastId("");
    }

    @Override
    public void destroy() {

    }

    @Override
    public void signIn() {
        ApiSubscriber<SignInResp> subscriber = new ApiSubscriber<SignInResp>() {
            @Override
            public void onNext(SignInResp response) {
                LogUtils.d(TAG, "signIn -> response = " + new Gson().toJson(response));
                // The data goes to the view without a null check, so onSignInSuccess must accept a
                // null payload.
                mView.onSignInSuccess(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                // Code 1 lets the view tell a sign-in failure apart from the other four requests,
                // which share onRequestError.
                mView.onRequestError(1);
            }
        };
        ApiExecutor.execute(new SignInApi().build(), subscriber);
    }

    @Override
    public void getInfo() {
        ApiSubscriber<InfoResp> subscriber = new ApiSubscriber<InfoResp>() {
            @Override
            public void onNext(InfoResp response) {
                LogUtils.d(TAG, "getInfo -> response = " + new Gson().toJson(response));
                InfoEntity data = response.getData();
                // With no data, neither TaskCenter nor the view is updated, and no error callback
                // fires either.
                if (data == null) {
                    return;
                }
                // TaskCenter is updated before the view callbacks, so any code reading it from
                // those callbacks already sees the new total and VIP code.
                TaskCenter.get().setTotalPoints(data.getPoints());
                TaskCenter.get().setActiveVipCode(data.getActiveVipCode());
                // The view is refreshed in three steps from one response: points with sign-in
                // days, then the sign-in task list, then the task list.
                mView.onUpdatePoints(data.getPoints(), data.getSignInDays());
                mView.onUpdateSignIn(data.getSignInTaskList());
                mView.onUpdateTask(data.getTasks());
            }

            @Override
            public void onError(Throwable e) {
                mView.onRequestError(2);
            }
        };
        ApiExecutor.execute(new InfoApi().build(), subscriber);
    }

    @Override
    public void accomplish(String taskId) {
        ApiSubscriber<AccomplishResp> subscriber = new ApiSubscriber<AccomplishResp>() {
            @Override
            public void onNext(AccomplishResp response) {
                LogUtils.d(TAG, "accomplish -> response = " + new Gson().toJson(response));
                if (response.getData() == null) {
                    return;
                }
                mView.onAccomplishSuccess(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                mView.onRequestError(3);
            }
        };
        // The task id is passed unchanged into the request; this presenter does not validate it.
        ApiExecutor.execute(new AccomplishApi(taskId).build(), subscriber);
    }

    @Override
    public void awards() {
        ApiSubscriber<AwardsResp> subscriber = new ApiSubscriber<AwardsResp>() {
            @Override
            public void onNext(AwardsResp response) {
                LogUtils.d(TAG, "awards -> response = " + new Gson().toJson(response));
                if (response.getData() == null) {
                    return;
                }
                mView.onAwards(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                mView.onRequestError(4);
            }
        };
        ApiExecutor.execute(new AwardsApi().build(), subscriber);
    }

    @Override
    public void exchange(String code) {
        ApiSubscriber<ExchangeResp> subscriber = new ApiSubscriber<ExchangeResp>() {
            @Override
            public void onNext(ExchangeResp response) {
                LogUtils.d(TAG, "exchange -> response = " + new Gson().toJson(response));
                // Only the response itself is checked, not its data, so onExchange can receive
                // null data together with the response's error message.
                if (response == null) {
                    return;
                }
                 mView.onExchange(response.getData(),response.getErrormsg());
            }

            @Override
            public void onError(Throwable e) {
                mView.onRequestError(5);
            }
        };
        // The redeem code is passed unchanged into the request; the server's result or error
        // message comes back through onExchange.
        ApiExecutor.execute(new ExchangeApi(code).build(), subscriber);
    }
}
