package com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget;

/** A content view of PullToRefreshLayout that says when it may be pulled (at its top or its end). */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
