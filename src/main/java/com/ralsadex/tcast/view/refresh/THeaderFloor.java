/*
 * Refresh header with one white TextView whose hint changes with the layout's refresh state,
 * including the two-level release state used to enter a second floor. The text is set only in
 * onStateChanged, so it stays empty until the first state change. onFinish returns 0, and the
 * animation and drag callbacks do nothing.
 */
package com.ralsadex.tcast.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.ralsadex.ff.component.utils.common.ConvertUtils;

/**
 * Refresh header showing text hints for pulling into the second floor
 */
public class THeaderFloor extends LinearLayout implements RefreshHeader {

    /**
     * Built in code rather than inflated, so its whole look comes from the constructor settings.
     */
    private TextView mHeaderText;

    public THeaderFloor(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(0xffffffff);
        // With no unit given, 12 is read as scaled pixels.
        mHeaderText.setTextSize(12);
        // Adds 30dp of padding above the text and 10dp below it, converted to pixels, so the text
        // sits lower inside the header.
        mHeaderText.setPadding(0, ConvertUtils.dp2px(30), 0, ConvertUtils.dp2px(10));
        addView(mHeaderText);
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

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState refreshState, RefreshState newsState) {
        // None and PullDownToRefresh share one hint. ReleaseToTwoLevel, ReleaseToRefresh and
        // Refreshing each set their own fixed string. Unlisted states such as RefreshFinish keep
        // whatever text was set last.
        switch (newsState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉刷新，继续下拉进入星空实验室");
                break;
            case ReleaseToTwoLevel:
                mHeaderText.setText("欢迎来到星空实验室");
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("松开刷新，继续下拉进入星空实验室");
                break;
            case Refreshing:
                mHeaderText.setText("刷新中");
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
