/*
 * Pull-to-refresh header that inflates one layout holding a Lottie animation when it is
 * constructed and keeps it for its whole life. The layout calls onStateChanged, onStartAnimator
 * and onFinish in turn. A new pull clears mFinished, the animation plays while refreshing, and
 * onFinish cancels it, sets mFinished and asks for a 200 millisecond pause before the header
 * springs back. mFinished is protected and is only written here.
 */
package com.ralsadex.tcast.portal.points.refresh;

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
import com.ralsadex.tcast.portal.R;

public class PointsHeader extends LinearLayout implements RefreshHeader {

    protected boolean mFinished;
    private LottieAnimationView mLottieAnimationView;

    public PointsHeader(Context context) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching so the parent's layout params apply, then added by hand
        // below.
        final View view = inflater.inflate(R.layout.portal_view_loading_header, this, false);
        // The animation calls further down use this field with no null check, so the layout must
        // contain this id.
        mLottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottie_header_id);
        addView(view);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * 获取变换方式(必须指定一个：平移、拉伸、固定、全屏)
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // 定义平移样式
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    /**
     * 当状态改变时被调用
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh: //下拉开始刷新
                // Resetting the flag at the start of each pull means it only reflects the refresh
                // cycle in progress.
                mFinished = false;
                break;
            // The release and idle states need no work, so they fall through with no action.
            case ReleaseToRefresh:
                break;
            case None:
                break;
        }
    }

    /**
     * 手指拖动下拉（会连续不断的调用）
     *
     * @param isDragging     是否正在拖动
     * @param percent        下拉的百分比 (值 = offset / headerHeight) 0 - percent - (headerHeight / maxDragHeight)
     * @param offset         下拉的像素偏移量  0 - offset - maxDragHeight
     * @param height         Header的高度
     * @param maxDragHeight  最大拖动的高度
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {


    }

    /**
     * 动画开始
     *
     * @param height        Header的高度
     * @param extendHeight  HeaderAndFooter的扩展高度（HeaderAndFooterWrapper）
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {

        mLottieAnimationView.playAnimation();
    }

    /**
     * 动画结束，停止动画并标记完成
     *
     * @param success True，如果刷新成功
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mLottieAnimationView.cancelAnimation();
        mFinished = true;
        // Delay in milliseconds before the header rebounds, so the finished state stays visible
        // briefly, unlike the footer's zero.
        return 200;
    }

    /**
     * 获取真实视图(必须返回，不能为null)
     */
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {
    }

}
