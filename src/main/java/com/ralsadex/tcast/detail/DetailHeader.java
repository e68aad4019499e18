/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a Lottie animation while refreshing.
 * When a refresh begins, the layout calls onStartAnimator, which plays the animation. When it
 * ends, onFinish stops the animation and reports how long to wait before retracting.
 * onStateChanged clears mFinished when a new pull starts, and the other drag callbacks are left
 * empty.
 */
package com.ralsadex.tcast.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.ralsadex.tcast.R;

public class DetailHeader extends LinearLayout implements RefreshHeader {

    private int[] colors = {-1};
    private LottieAnimationView lottieAnimationView;

    public DetailHeader(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tcast_view_header, this, false);
        // Held for onStartAnimator and onFinish, which start and stop it.
        lottieAnimationView = view.findViewById(R.id.lottie_header_id);

        this.addView(view);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content.
        return SpinnerStyle.Translate;
    }

    /**
     * Theme colours passed in by the refresh layout are ignored.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public View getView() {
        // Returning this lets the refresh layout place the whole header, inflated layout included.
        return this;
    }

    /**
     * True from onFinish until the next pull-down begins.
     */
    protected boolean mFinished;

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        lottieAnimationView.playAnimation();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        lottieAnimationView.cancelAnimation();
        mFinished = true;
        return 200;//延迟200毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drags are reported as unsupported, matching the empty onHorizontalDrag.
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    protected static final float MAX_PROGRESS_ANGLE = .8f;

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                mFinished = false;
                break;
        }
    }
}
