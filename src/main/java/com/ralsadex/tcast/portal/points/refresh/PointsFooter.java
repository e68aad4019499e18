/*
 * Load-more footer for the SmartRefresh layout that shows one of two inflated layouts: an animated
 * Lottie layout while more data can load, or a separate layout once the list reports no more data.
 * setNoMoreData rebuilds the content through changeView, which the constructor also calls so the
 * animated layout is shown first. The layout calls onStartAnimator to play the animation during
 * loading and onFinish to cancel it. Returning zero from onFinish lets the footer spring back at
 * once.
 */
package com.ralsadex.tcast.portal.points.refresh;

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
import com.ralsadex.tcast.portal.R;

public class PointsFooter extends LinearLayout implements RefreshFooter {

    private LottieAnimationView mLottieAnimationView;

    public PointsFooter(Context context) {
        super(context);
        changeView(true);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {

        // changeView takes the opposite flag, true when more data remains, so the value is
        // inverted here. Returning true reports that this footer handles the no-more-data state
        // itself.
        changeView(!noMoreData);
        return true;
    }

    private void changeView(boolean isNotNoMoreData) {
        // Clears the previous child so repeated calls replace the layout instead of stacking a
        // second one.
        removeAllViews();
        View view = null;
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        if (isNotNoMoreData) {
            // Inflated with attachToRoot false so this view supplies the layout params, then added
            // explicitly below.
            view = inflater.inflate(R.layout.portal_view_bottom, this, false);
            // The animation field is assigned only in this branch. In the other branch it keeps
            // whatever it held before, which is why the animation calls check it for null.
            mLottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottie_footer_id);
        } else {
            view = inflater.inflate(R.layout.portal_view_bottom_view, this, false);
        }

        addView(view);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * 获取真实视图(必须返回，不能为null)
     */
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    /**
     * 获取变换方式(必须指定一个：平移、拉伸、固定、全屏)
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move together with the content as it is dragged up.
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /**
     * 手指拖动下拉（会连续不断的调用）
     *
     * @param isDragging     是否正在拖动
     * @param percent        下拉的百分比 (值 = offset / footerHeight) 0 - percent - (footerHeight / maxDragHeight)
     * @param offset         下拉的像素偏移量  0 - offset - maxDragHeight
     * @param height         Footer的高度
     * @param maxDragHeight  最大拖动的高度
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /**
     * 释放后开始动画
     *
     * @param height        Footer的高度
     * @param extendHeight  HeaderAndFooter的扩展高度（HeaderAndFooterWrapper）
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        // Null check guards against a missing animation view, since the field is set only when the
        // animated layout is inflated.
        if (mLottieAnimationView != null) {
            mLottieAnimationView.playAnimation();
        }
    }

    /**
     * 动画结束，并且状态改变回{@link RefreshState#None}时被调用
     *
     * @param success True，如果加载成功
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
        }
        return 0;//延迟0毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // With horizontal drag unsupported, the empty onHorizontalDrag below has nothing to react
        // to.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
