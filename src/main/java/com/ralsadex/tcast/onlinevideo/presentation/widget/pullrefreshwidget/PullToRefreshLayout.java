package com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/**
 * A layout whose content (its first child, a Pullable) is pulled down to refresh and up to load
 * more; the served SmartRefreshLayout does the pulling. The listener's work ends with
 * refreshFinish / loadmoreFinish and its result (SUCCEED or FAIL).
 */
public class PullToRefreshLayout extends SmartRefreshLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private View pullableView;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
        setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return !(pullableView instanceof Pullable) || ((Pullable) pullableView).canPullDown();
            }

            @Override
            public boolean canLoadMore(View content) {
                return !(pullableView instanceof Pullable) || ((Pullable) pullableView).canPullUp();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        // the header and footer set in the constructor are children too: the pullable view is the
        // first child of the layout's own content
        pullableView = null;
        for (int i = 0; i < getChildCount() && pullableView == null; i++) {
            if (!(getChildAt(i) instanceof RefreshComponent)) {
                pullableView = getChildAt(i);
            }
        }
        super.onFinishInflate();
    }

    public View getPullableView() {
        return pullableView;
    }

    public void setOnPullListener(OnPullListener listener) {
        setOnRefreshListener(layout -> listener.onRefresh(this));
        setOnLoadMoreListener(layout -> listener.onLoadMore(this));
    }

    public void setPullDownEnable(boolean enable) {
        setEnableRefresh(enable);
    }

    public void setPullUpEnable(boolean enable) {
        setEnableLoadMore(enable);
    }

    public void refreshFinish(int refreshResult) {
        finishRefresh(refreshResult == SUCCEED);
    }

    public void loadmoreFinish(int refreshResult) {
        finishLoadMore(refreshResult == SUCCEED);
    }
}
