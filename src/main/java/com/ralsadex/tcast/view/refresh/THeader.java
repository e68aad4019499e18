/*
 * Pull-down refresh header that shows a Lottie animation, inflated once in the constructor. It
 * plays the animation when the layout starts its refresh animation and cancels it on finish.
 * onStateChanged and onFinish keep the mRefreshing and mFinished flags, which record whether a
 * refresh is running and whether the last one finished; a new pull-down clears mFinished. Drag
 * distance, colors and horizontal drag are not used.
 */
package com.ralsadex.tcast.view.refresh;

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

public class THeader extends LinearLayout implements RefreshHeader {

    protected boolean mRefreshing;
    protected static final float MAX_PROGRESS_ANGLE = 0.8f;
    private int[] colors = new int[]{0xFFF03D37};
    protected boolean mFinished;

    private LottieAnimationView lottieAnimationView;

    public THeader(Context context) {
        super(context);
        // Inflated without attaching, then added as the only child. onStartAnimator and onFinish
        // call the animation view with no null check, so the header layout must contain
        // lottie_header_id.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tcast_view_header, this, false);
        lottieAnimationView = inflate.findViewById(R.id.lottie_header_id);
        addView(inflate);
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
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        lottieAnimationView.playAnimation();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        lottieAnimationView.cancelAnimation();
        mFinished = true;
        // Returns 200, which the layout takes as milliseconds to keep the header showing before it
        // closes.
        return 200;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState refreshState, RefreshState newsState) {
        // Only the new state is read. States other than the three below leave both flags
        // unchanged; for example, RefreshFinish keeps mRefreshing true until None arrives.
        switch (newsState) {
            case None:
                this.mRefreshing = false;
                break;
            case PullDownToRefresh:
                // A fresh pull clears the finished mark that onFinish set.
                mFinished = false;
                break;
            case Refreshing:
                mRefreshing = true;
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
