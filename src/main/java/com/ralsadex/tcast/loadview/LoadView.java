/*
 * Contract for showing, removing and timing a loading overlay.
 */
package com.ralsadex.tcast.loadview;

/**
 * 加载动画接口，实现添加与删除方法
 */

public interface LoadView {
    void addView();

    void removeView(LoadListener observer);

    void loadBackground(long mShowTime, boolean autoDismiss);
}
