// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served here):
// the served 2.x SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel) under the 1.x name; 1.x headers
// and footers are adapted to the 2.x kernel, which does all the work.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        setRefreshHeader(new HeaderAdapter(header));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        setRefreshFooter(new FooterAdapter(footer));
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiListener listener) {
        setOnMultiListener(listener);
        return this;
    }

    /** The 1.x header behind a 2.x one, or null when the 2.x one is not an adapted 1.x header. */
    public static RefreshHeader unwrap(com.scwang.smart.refresh.layout.api.RefreshHeader header) {
        return header instanceof HeaderAdapter ? (RefreshHeader) ((HeaderAdapter) header).inner : null;
    }

    /** A 1.x header or footer seen by the 2.x kernel. */
    static class Adapter implements com.scwang.smart.refresh.layout.api.RefreshComponent {
        final RefreshInternal inner;

        Adapter(RefreshInternal inner) {
            this.inner = inner;
        }

        @NonNull
        @Override
        public View getView() {
            return inner.getView();
        }

        @NonNull
        @Override
        public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
            return inner.getSpinnerStyle().toKernel();
        }

        @Override
        public void setPrimaryColors(int... colors) {
            inner.setPrimaryColors(colors);
        }

        @Override
        public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
            inner.onInitialized(new RefreshKernel() { }, height, maxDragHeight);
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            inner.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }

        @Override
        public void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            inner.onReleased((RefreshLayout) layout, height, maxDragHeight);
        }

        @Override
        public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            inner.onStartAnimator((RefreshLayout) layout, height, maxDragHeight);
        }

        @Override
        public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
            return inner.onFinish((RefreshLayout) layout, success);
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
            inner.onHorizontalDrag(percentX, offsetX, offsetMax);
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return inner.isSupportHorizontalDrag();
        }

        @Override
        public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
            return false;
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
            inner.onStateChanged((RefreshLayout) layout, RefreshState.of(oldState), RefreshState.of(newState));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof com.scwang.smart.refresh.layout.api.RefreshComponent
                    && ((com.scwang.smart.refresh.layout.api.RefreshComponent) o).getView() == getView();
        }

        @Override
        public int hashCode() {
            return getView().hashCode();
        }
    }

    public static class HeaderAdapter extends Adapter implements com.scwang.smart.refresh.layout.api.RefreshHeader {
        public HeaderAdapter(RefreshHeader inner) {
            super(inner);
        }
    }

    public static class FooterAdapter extends Adapter implements com.scwang.smart.refresh.layout.api.RefreshFooter {
        public FooterAdapter(RefreshFooter inner) {
            super(inner);
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            return ((RefreshFooter) inner).setNoMoreData(noMoreData);
        }
    }
}
