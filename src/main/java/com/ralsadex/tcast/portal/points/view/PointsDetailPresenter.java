/*
 * Presenter for the points detail screen; it only stores the view passed in by the activity, and
 * its init and destroy lifecycle calls do nothing.
 */
package com.ralsadex.tcast.portal.points.view;

public class PointsDetailPresenter implements PointsDetailContract.Presenter {

    private static final String TAG = PointsDetailPresenter.class.getSimpleName();
    private PointsDetailContract.View mView;

    public PointsDetailPresenter(PointsDetailContract.View view) {
        this.mView = view;
    }
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
