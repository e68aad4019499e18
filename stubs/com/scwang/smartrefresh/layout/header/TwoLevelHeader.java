// Stand-in for SmartRefreshLayout 1.x's TwoLevelHeader (com.scwang.smartrefresh, not served here; the served
// 2.x module is built on the old support library): a header of the served 2.x kernel that wraps a 1.x header
// and, pulled past the floor rate, asks the kernel for the second floor.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnTwoLevelListener;

public class TwoLevelHeader extends SimpleComponent implements com.scwang.smart.refresh.layout.api.RefreshHeader {

    protected float mFloorRate = 1.9f;
    protected float mRefreshRate = 1f;
    protected float mMaxRate = 2.5f;
    protected int mFloorDuration = 1000;
    protected float mPercent;
    protected RefreshKernel mRefreshKernel;
    protected OnTwoLevelListener mTwoLevelListener;

    public TwoLevelHeader(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.FixedBehind;
    }

    public TwoLevelHeader setRefreshHeader(RefreshHeader header) {
        if (mWrappedInternal != null) {
            removeView(mWrappedInternal.getView());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(header.getView(), 0, params);
        mWrappedInternal = new SmartRefreshLayout.HeaderAdapter(header);
        return this;
    }

    public TwoLevelHeader setFloorDuration(int duration) {
        mFloorDuration = duration;
        return this;
    }

    public TwoLevelHeader setMaxRage(float rate) {
        mMaxRate = rate;
        if (mRefreshKernel != null) {
            mRefreshKernel.getRefreshLayout().setHeaderMaxDragRate(rate);
        }
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    public TwoLevelHeader finishTwoLevel() {
        if (mRefreshKernel != null) {
            mRefreshKernel.finishTwoLevel();
        }
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        boolean first = mRefreshKernel == null;
        mRefreshKernel = kernel;
        kernel.requestFloorDuration(mFloorDuration);
        super.onInitialized(kernel, height, maxDragHeight);
        if (first) {
            kernel.getRefreshLayout().setHeaderMaxDragRate(mMaxRate);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (isDragging && mRefreshKernel != null) {
            if (mPercent < mFloorRate && percent >= mFloorRate) {
                mRefreshKernel.setState(RefreshState.ReleaseToTwoLevel);
            } else if (mPercent >= mFloorRate && percent < mRefreshRate) {
                mRefreshKernel.setState(RefreshState.PullDownToRefresh);
            } else if (mPercent >= mFloorRate && percent < mFloorRate) {
                mRefreshKernel.setState(RefreshState.ReleaseToRefresh);
            }
        }
        mPercent = percent;
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                               @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        if (newState == RefreshState.TwoLevelReleased && mRefreshKernel != null) {
            mRefreshKernel.startTwoLevel(mTwoLevelListener == null
                    || mTwoLevelListener.onTwoLevel((RefreshLayout) refreshLayout));
        }
    }
}
