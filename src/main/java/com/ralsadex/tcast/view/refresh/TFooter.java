/*
 * Load-more footer for a SmartRefreshLayout list that swaps its single child between a Lottie
 * loading layout and a no-more-data layout. The layout calls setNoMoreData to choose which one is
 * shown, and calls onStartAnimator and onFinish to start and stop the Lottie animation. The other
 * callbacks are empty, so the footer does not react to drag distance or to state changes.
 */
package com.ralsadex.tcast.view.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.ralsadex.tcast.R;

public class TFooter extends LinearLayout implements RefreshFooter {

    /**
     * Assigned only when the loading layout is inflated. The no-more-data branch leaves it
     * unchanged.
     */
    LottieAnimationView lottieAnimationView;

    public TFooter(Context context) {
        super(context);
        // Starts in the loading layout so that the animation view is looked up before the first
        // load.
        changeView(true);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // When noMoreData is true the end layout is shown; when it is false the loading layout is
        // restored. Returning true reports the call as handled.
        changeView(!noMoreData);
        return true;
    }

    private void changeView(boolean isLoading) {
        // Clears the previous child first, so the footer never holds both layouts at once.
        removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view;
        if (isLoading) {
            // Passing this as parent with attachToRoot false gives the view this LinearLayout's
            // layout params; addView then attaches it.
            view = layoutInflater.inflate(R.layout.tcast_view_loading_bottom, this, false);
            lottieAnimationView = view.findViewById(R.id.lottie_footer_id);
        } else {
            view = layoutInflater.inflate(R.layout.tcast_view_bottom_view, this, false);
        }
        addView(view);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... ints) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The null check covers a loading layout that lacks the Lottie id.
        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        // Returns zero, which asks the layout to close the footer with no extra delay after the
        // animation stops.
        return 0;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState refreshState, RefreshState refreshState1) {

    }

}
